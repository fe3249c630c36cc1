/*
 * Serializable page of videos under one category name, with a string next-page flag; each list
 * item is a BrowseVideoDetailsData.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @selfDesc: 顶层数据, 查看视频标签列表
 */
public class BrowseVideoLabelsListReformer extends BaseReformer implements Serializable {
    public String categoryName;  //分类名称
    public String hasNextPage;  //是否有下一页
    public ArrayList<BrowseVideoDetailsData> lstVideo;  // 视频列表
}
