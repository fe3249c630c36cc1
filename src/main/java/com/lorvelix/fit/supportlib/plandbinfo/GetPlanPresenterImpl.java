/*
 * Keeps plan content and per-user plan state in the local database through PlanDBUtils, fetching
 * its instance with the held Context on every call. getStateInDbPlanid resolves a plan id by
 * checking both ids that getMatchId returns, giving the first with a stored record or "-1", and
 * the state read, write and delete methods all pass through it. addUpdateTblInfo marks ids as
 * pending update. getPlanInfo returns an empty result while a plan is marked, and
 * setPlanProjectInfo clears the mark once content is saved. setProjectAndStateInfo splits a server
 * plan response into stored content and a state record.
 */
package com.lorvelix.fit.supportlib.plandbinfo;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.CourseSyncModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.supportlib.http.reformer.PlanReformerImpl;
import com.lorvelix.fit.supportlib.plandbinfo.model.PlanResultModel;
import com.lorvelix.fit.supportlib.plandbinfo.model.PlanUserStateModel;
import com.lorvelix.fit.supportlib.plandbinfo.model.SetProjectInfoModel;
import com.lorvelix.fit.supportlib.plandbinfo.utils.PlanDBUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlanPresenterImpl {
	private Context context;

	public GetPlanPresenterImpl(Context context) {
		this.context = context;
	}

	/**
	 * Marks each model's planId and oppositePlanId as pending update, skipping empty ids and
	 * inserting an id only when checkIsUpdate reports it absent.
	 */
	public void addUpdateTblInfo(ArrayList<CourseSyncModel> updateModelList) {
		for (CourseSyncModel updateItem : updateModelList) {
			String planId = updateItem.planId;
			if (!StringUtils.isNull(planId)) {
				boolean isUpdate = PlanDBUtils.getInstance(context).checkIsUpdate(planId);

				if (!isUpdate) {
					PlanDBUtils.getInstance(context).insertUpdateId(planId);
				}
			}

			String otherId = updateItem.oppositePlanId;
			if (!StringUtils.isNull(otherId)){
				boolean isUpdate = PlanDBUtils.getInstance(context).checkIsUpdate(otherId);

				if (!isUpdate) {
					PlanDBUtils.getInstance(context).insertUpdateId(otherId);

				}
			}

			// 两个互相关联的计划id都存在时，更新关联表
			if (!StringUtils.isNull(planId) && !StringUtils.isNull(otherId)){
				setAboutTblInfo(updateItem);
			}
		}
	}

	/**
	 * Inserts the id pair when neither id has a relation record. Otherwise it updates the pair,
	 * passing 0 when planId has a record and 1 when only oppositePlanId does, so the flag is 0
	 * when both have one.
	 */
	private void setAboutTblInfo(CourseSyncModel updateItem) {
		String individualId = updateItem.planId;
		String otherIndividualId = updateItem.oppositePlanId;
		boolean isAbout1 = PlanDBUtils.getInstance(context).checkAboutInfo(individualId);
		boolean isAbout2 = PlanDBUtils.getInstance(context).checkAboutInfo(otherIndividualId);

		if (!isAbout1 && !isAbout2) {
			PlanDBUtils.getInstance(context).insertRelationId(individualId, otherIndividualId);

		} else {
			int isMOrW = 0;
			if (isAbout1){
				isMOrW = 0;
			} else {
				isMOrW = 1;
			}

			PlanDBUtils.getInstance(context).updateRelationId(individualId, otherIndividualId, isMOrW);
		}
	}

	public void deletUpdateTblInfo(String planId) {
		PlanDBUtils.getInstance(context).deletUpdateId(planId);
	}

	public void deletUserStateAllInfo() {
		PlanDBUtils.getInstance(context).deletUserStateAll();
	}

	/**
	 * Removes the state record under the resolved id; the guard resolves that id once more and
	 * skips the delete when this gives "-1".
	 */
	public void deletUserStateInfo(String planId) {
		String individualId = getStateInDbPlanid(planId);
		if (!"-1".equals(getStateInDbPlanid(individualId))) {
			PlanDBUtils.getInstance(context).deletUserState(individualId);
		}
	}

	/**
	 * Deletes stored content for the individual plan named in this plan's state JSON and leaves
	 * the state record in place; nothing happens without a state record, its JSON or an individual
	 * id.
	 */
	public void deleteProjectInfo(String planId) {
		PlanUserStateModel userStateInfo = getUserStateInfo(planId);
		if (userStateInfo != null && !StringUtils.isNull(userStateInfo.json)) {
			Gson onGson = FitGsonFactory.create();
			CourseSyncModel userStateModel = onGson.fromJson(userStateInfo.json, CourseSyncModel.class);

			String individualId = null;
			if (userStateModel != null) {
				individualId = userStateModel.individualId;

				// individualId 为空时，取 entStatus 里的 individualId
				if (StringUtils.isNull(individualId) && userStateModel.entStatus != null) {
					individualId = userStateModel.entStatus.individualId;
				}
			}

			if (!StringUtils.isNull(individualId)) {
				PlanDBUtils.getInstance(context).deletePlanInfo(individualId);
			}
		}
	}

	/**
	 * Inserts or overwrites content under planId, then clears its pending-update mark so
	 * getPlanInfo serves the content again.
	 */
	public void setPlanProjectInfo(String planId, String projectInfo) {
		boolean plan = PlanDBUtils.getInstance(context).checkPlanInfo(planId);
		if (plan) {
			PlanDBUtils.getInstance(context).updatePlanInfo(planId, projectInfo);

		} else {
			PlanDBUtils.getInstance(context).insertPlanInfo(planId, projectInfo);
		}

		deletUpdateTblInfo(planId);
	}

	/**
	 * When the guard on the resolved id passes, the record under that id is overwritten; otherwise
	 * a new record is added under the given planId.
	 */
	public void setPlanStateInfo(String planId, String stateInfo) {
		String individualId = getStateInDbPlanid(planId);
		if (!"-1".equals(getStateInDbPlanid(individualId))) {
			PlanDBUtils.getInstance(context).updateUserState(individualId, stateInfo);
		} else {
			PlanDBUtils.getInstance(context).addUserState(planId, stateInfo);
		}
	}

	/**
	 * Serialises each model and stores it as the state of its own planId.
	 */
	public void setPlanStateInfoList(ArrayList<CourseSyncModel> courseSyncModelList) {
		Gson onGson = FitGsonFactory.create();
		for (CourseSyncModel userStateModel : courseSyncModelList) {
			String userStateInfo = onGson.toJson(userStateModel);
			setPlanStateInfo(userStateModel.planId, userStateInfo);
		}
	}

	/**
	 * Requires an existing state record for stateType under the current user's coachSexf, because
	 * its JSON is parsed without a null check. When the new code equals Constant.STR_2,
	 * finishNumber is read through string2Int and raised by one before the record is written back.
	 */
	public void setUserStateCode(String stateType, String stateCode) {
		PlanUserStateModel userStateInfo = PlanDBUtils.getInstance(context).getUserState(stateType, BaseApplication.userModel.coachSexf);

		Gson onGson = FitGsonFactory.create();
		CourseSyncModel userStateModel = onGson.fromJson(userStateInfo.json, CourseSyncModel.class);

		userStateModel.stateCode = stateCode;

		if (Constant.STR_2.equals(stateCode)) {
			userStateModel.finishNumber = (1 + StringUtils.string2Int(userStateModel.finishNumber)) + "";
		}

		setPlanStateInfo(stateType, onGson.toJson(userStateModel));
	}

	/**
	 * Returns the state record for the resolved id and the current user's coachSexf, or null when
	 * the guard lookup gives "-1".
	 */
	public PlanUserStateModel getUserStateInfo(String planId) {
		String individualId = getStateInDbPlanid(planId);
		if (!"-1".equals(getStateInDbPlanid(individualId))) {
			PlanUserStateModel userState = PlanDBUtils.getInstance(context).getUserState(individualId, BaseApplication.userModel.coachSexf);
			return userState;
		}

		return null;
	}

	/**
	 * Returns index 0 of getMatchId's result when it has a stored record, else index 1 when that
	 * one does, else "-1"; the result must hold at least two entries.
	 */
	private String getStateInDbPlanid(String planId) {
		String[] matchId = PlanDBUtils.getInstance(context).getMatchId(planId);

		boolean state1 = PlanDBUtils.getInstance(context).checkIsInfo(matchId[0]);
		boolean state2 = PlanDBUtils.getInstance(context).checkIsInfo(matchId[1]);
		String stype = "";

		if (!state1 && !state2) {
			stype = "-1";
		} else {
			if (state1) {
				stype = matchId[0];
			} else {
				stype = matchId[1];
			}
		}

		return stype;
	}

	/**
	 * Stores the full response under planName only when it carries a main plan, then builds a
	 * state record from the reformed data.
	 */
	public void setProjectAndStateInfo(String planName, String planInfo, String type) {
		Gson onGson = FitGsonFactory.create();
		SetProjectInfoModel model = onGson.fromJson(planInfo, SetProjectInfoModel.class);

		// 这里要判断要不要 创建计划
		if (model.entPlan != null) {
			setPlanProjectInfo(planName, planInfo);
		}

		PlanReformer stateOAndP = (PlanReformer) new PlanReformerImpl().dataToReformer("", planInfo, true);

		CourseSyncModel stateInfo = new CourseSyncModel();

		// 计划状态必须依赖individual这个模型
		if (stateOAndP._individualInfo != null) {
			String planId = null;
			// Type Constant.STR_0 takes planId from the individual plan; any other type takes the
			// main plan's planId, or null when there is no main plan.
			if (Constant.STR_0.equals(type)) {
				planId = stateOAndP._individualInfo.planId;
			} else {
				planId = stateOAndP._planInfo != null ? stateOAndP._planInfo.planId : null;
			}

			stateInfo.planId = planId;
			// Prefers the individual plan's state code, then the main plan's, then an empty
			// string.
			stateInfo.stateCode = !StringUtils.isNull(stateOAndP._individualInfo.planStateCode) ? stateOAndP._individualInfo.planStateCode : stateOAndP._planInfo != null ? stateOAndP._planInfo.planStateCode : "";
			stateInfo.individualId = stateOAndP._individualInfo.planId;
			stateInfo.finishNumber = stateOAndP._individualInfo.finishSection;
			stateInfo.currentSection = stateOAndP._individualInfo.currentSection;
		}

		// 以个人计划id另存一份去掉主计划的数据
		if (!StringUtils.isNull(stateInfo.individualId) && Constant.STR_0.equals(type)) {
			model.entPlan = null;
			planInfo = onGson.toJson(model);
			setPlanProjectInfo(stateInfo.individualId, planInfo);
		}

		// The state is saved under planName even when individual info was absent and its fields
		// stayed unset.
		String userStateInfo = onGson.toJson(stateInfo);
		setPlanStateInfo(planName, userStateInfo);
	}

	/**
	 * Returns an empty result while planName is marked pending update. Otherwise it always sets
	 * the plan content, and the state JSON when a record exists. It adds the individual plan's
	 * content only when state is neither Constant.STR_0 nor Constant.STR_1 paired with type
	 * Constant.STR_0.
	 */
	public PlanResultModel getPlanInfo(String planName, String state, String type) {
		PlanResultModel planResultModel = new PlanResultModel();

		boolean isUpdate = PlanDBUtils.getInstance(context).checkIsUpdate(planName);

		if (!isUpdate) {
			String planInfo = PlanDBUtils.getInstance(context).getPlanInfo(planName);
			planInfo = getUIUseingJson(planInfo);

			planResultModel.plan_info_json = planInfo;

			PlanUserStateModel userState = getUserStateInfo(planName);
			if (userState != null) {
				if (Constant.STR_1.equals(state) && Constant.STR_0.equals(type)) {
					planResultModel.plan_state_json = userState.json;
					return planResultModel;
				}

				if (Constant.STR_0.equals(state)) {
					planResultModel.plan_state_json = userState.json;
					return planResultModel;
				}

				planResultModel.plan_state_json = userState.json;

				if (!StringUtils.isNull(userState.json)) {
					Gson gson = FitGsonFactory.create();

					CourseSyncModel userStateModel = gson.fromJson(userState.json, CourseSyncModel.class);
					String individualId = null;
					if (userStateModel != null) {
						individualId = userStateModel.individualId;

						// individualId 为空时，取 entStatus 里的 individualId
						if (StringUtils.isNull(individualId) && userStateModel.entStatus != null) {
							individualId = userStateModel.entStatus.individualId;
						}
					}

					if (!StringUtils.isNull(individualId)) {
						String smpPlanInfo = PlanDBUtils.getInstance(context).getPlanInfo(individualId);
						smpPlanInfo = StringUtils.isNull(smpPlanInfo) ? "" : getUIUseingJson(smpPlanInfo);
						planResultModel.plan_smp_json = smpPlanInfo;
					}
				}
			}
		}

		return planResultModel;
	}

	/**
	 * Parses planInfo and returns the text of its entRet object, keeping planInfo when
	 * StringUtils.isNull judges that text empty; empty input or JSON that fails to parse gives an
	 * empty string.
	 */
	private String getUIUseingJson(String planInfo) {
		String info = "";
		try {
			if (!StringUtils.isNull(planInfo)) {
				JSONObject json = new JSONObject(planInfo);
				JSONObject entRet = json.optJSONObject("entRet");
				info = StringUtils.isNull(String.valueOf(entRet)) ? planInfo : String.valueOf(entRet);
			}
		} catch (JSONException e) {
		}

		return info;
	}
}
