/*
 * Gson target for a plan response: result, message, main plan entPlan and entSinP.
 */
package com.lorvelix.fit.supportlib.plandbinfo.model;

import com.lorvelix.fit.common.model.response.ResponseModel;

public class SetProjectInfoModel {

	public String result;

	public String message;

	public ResponseModel.TrainData entPlan;// 主计划

	public ResponseModel.TrainData entSinP;

}
