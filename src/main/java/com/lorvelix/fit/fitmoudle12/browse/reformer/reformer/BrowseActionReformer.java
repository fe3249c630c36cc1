/*
 * Serializable page of action details with a string next-page flag, carrying the same two fields
 * as BrowseActionData.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @selfDesc: 顶层数据, 查看视频动作信息
 */
public class BrowseActionReformer extends BaseReformer implements Serializable {
    public String hasNextPage;  //是否有下一页
    public ArrayList<ResponseModel.ActionData> lstActDetInfo;  // 动作信息
}
