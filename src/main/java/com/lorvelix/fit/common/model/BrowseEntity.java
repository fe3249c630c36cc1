/*
 * Flat Serializable record in which every value, counts included, is a String, so callers parse
 * numbers themselves. The browse reformers hold lists of it as lstCategory, lstTopic, lstWeekVideo
 * and lstVideo.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class BrowseEntity implements Serializable
{
    public String categoryId;
    /**
     * This field is separate from imageUrl below. The two differ only in letter case, so a parser
     * or setter must target the intended one.
     */
    public String imageURL;
    public String categoryName;
    public String olapInfo;
    public String contentNumber;
    public String isNewTag;
    public String tpcId;
    public String imageUrl;
    public String bigImageUrl;
    public String tpcUrl;
    public String tpcTitle;
    public String tpcDescribe;
    public String lastDate;
    public String loadMoreData;
    public String likeNum;
    public String isLike;
    public String commentNumber;
    public String shareNumber;
    public String inputDate;
    public String weekName;
    public String duration;
    public String videoURL;
    public String strDesc;
    public String strCategory;
}
