/*
 * Carries two BrowseEntity lists plus count strings and hasNextPage. hasNextPage is a String, so
 * callers compare its text rather than test a boolean.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.BrowseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class BrowseArticleListReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<BrowseEntity> lstCategory;
    public ArrayList<BrowseEntity> lstTopic;
    public String hasNextPage;
    public String categoryName;
    public String likeNum;
    public String commentNumber;
    public String shareNumber;
}
