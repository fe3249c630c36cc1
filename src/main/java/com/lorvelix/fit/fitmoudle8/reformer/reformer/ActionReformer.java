/*
 * Gson target for the action endpoints: a reply fills the category list, the action list or both,
 * and any field missing from the JSON stays null.
 */
package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.fitmoudle8.reformer.model.ActClassifyModel;

import java.util.ArrayList;

/**
 * 动作库：分类列表、动作列表，以及用户能量动作的解锁到期时间
 */
public class ActionReformer extends BaseReformer {
    public ArrayList<ActClassifyModel> lstActClassifyInfo;
    public ArrayList<ResponseModel.ActionData> lstActDetInfo;
    /**
     * Blank endTime together with a local unlock record makes checkIsOverdue show the expiry hint.
     */
    public String endTime;
}
