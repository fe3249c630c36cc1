package com.lorvelix.fit.fitmoudle12.browse.reformer.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/**
 * @selfDesc: 底层数据
 */
public class BrowseVideoDetailsData extends BaseData {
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
    public String lastDate;  //最后修改日期
    public String hasNextPage;  //是否有下一页
    /**
     * The items are this same type, so each one carries the same fields as the parent, and nesting
     * has no fixed depth.
     */
    public ArrayList<BrowseVideoDetailsData> lstVideo;  // 视频列表
    public String olapInfo;

}
