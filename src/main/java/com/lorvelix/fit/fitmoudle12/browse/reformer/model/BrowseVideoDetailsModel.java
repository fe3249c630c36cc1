package com.lorvelix.fit.fitmoudle12.browse.reformer.model;

import java.io.Serializable;

/**
 * @desc 查看视频详情
 */
public class BrowseVideoDetailsModel implements Serializable {
    /**
     * Serializable, so it can be passed in an Intent or Bundle; every value, counts included,
     * stays a string.
     */
    public String tpcId;  //主题Id
    public String tpcTitle;  //主题标题
    public String categoryName;  //分类名称
    public String videoURL;  //视频地址
    public String imageUrl;  //图片地址
    public String duration;  //时长
    public String strCategory;  //分类名称
    public String tpcDescribe;  //主题简介
    public String isLike;  //是否已经点赞
    public String likeNum;  //点赞数
    public String commentNumber;  //评论数
    public String shareNumber;  //分享数
    public String olapInfo;

}
