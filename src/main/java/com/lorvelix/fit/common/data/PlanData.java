/*
 * Carries a message and two TrainData objects of the same type, entPlan and entSinP, which only
 * their keys tell apart.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;

public class PlanData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String message;
    public ResponseModel.TrainData entPlan;// 计划
    public ResponseModel.TrainData entSinP;// 单节课
}
