/*
 * Browse answer. The category, topic and video lists share BrowseEntity, while the weekly list
 * uses BrowseItemEntity.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.BrowseItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class BrowseData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<BrowseEntity> lstCategory;
    public ArrayList<BrowseEntity> lstTopic;
    public ArrayList<BrowseEntity> lstVideo;
    public ArrayList<BrowseItemEntity> lstWeekVideo;
    /**
     * The paging flag and the counters arrive as strings, so callers parse or compare them as
     * text.
     */
    public String hasNextPage;
    public String categoryName;
    public String likeNum;
    public String commentNumber;
    public String shareNumber;
}
