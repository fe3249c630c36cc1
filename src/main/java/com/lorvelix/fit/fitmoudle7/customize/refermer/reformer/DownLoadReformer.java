/*
 * Holds lists of link ids, sizes and URLs as strings, plus VideoInfoData entries in musicInfoList.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.data.VideoInfoData;

import java.io.Serializable;
import java.util.ArrayList;

public class DownLoadReformer extends BaseReformer implements Serializable
{
    /**
     * Nothing in this class keeps the three link lists the same length or order, and the sizes are
     * strings, not numbers.
     */
    public ArrayList<String> linkIds;
    public ArrayList<String> linkSizes;
    public ArrayList<String> linkUrls;
    public ArrayList<VideoInfoData> musicInfoList;
}
