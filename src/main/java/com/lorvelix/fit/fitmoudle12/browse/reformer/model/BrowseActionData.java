/*
 * Holds one page of action details as a list, plus a string flag telling whether another page
 * follows.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

/**
 * @selfDesc: 底层数据
 */
public class BrowseActionData extends BaseData {
    public String hasNextPage;  //是否有下一页
    public ArrayList<ResponseModel.ActionData> lstActDetInfo;  // 动作信息
}
