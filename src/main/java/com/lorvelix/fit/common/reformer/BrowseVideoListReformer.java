/*
 * Three BrowseEntity lists with a hasNextPage string and one int, curPlayIndex.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.BrowseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class BrowseVideoListReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<BrowseEntity> lstCategory;
    public ArrayList<BrowseEntity> lstWeekVideo;
    public ArrayList<BrowseEntity> lstVideo;
    public String hasNextPage;
    /**
     * Starts at 0, which is already a valid index for the first entry, so an unset value and a
     * real choice of the first video look the same.
     */
    public int curPlayIndex;// lstWeekVideo中当前播放的位置
}
