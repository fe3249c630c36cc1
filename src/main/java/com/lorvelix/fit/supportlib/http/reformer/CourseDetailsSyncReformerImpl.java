/*
 * Turns the course sync response into a CourseDetailsSyncReformer. The string overload parses the
 * JSON with Gson and passes isFromCache on. The BaseData overload copies lastUpdateTime and
 * recordDate, then rebuilds the plan-id and status lists from fresh CourseSyncModel objects. Each
 * list is empty when its source is null or empty, and never null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.data.CourseDetailsSyncData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CourseSyncModel;
import com.lorvelix.fit.common.reformer.CourseDetailsSyncReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

import java.util.ArrayList;

public class CourseDetailsSyncReformerImpl implements ReformerInterface
{
	@Override
	public BaseReformer dataToReformer(String isOriginalData, BaseData jsonData, boolean isFromCache)
	{
		// Null data yields a null reformer. Gson returns null for a null string, so a null body
		// ends up here as well.
		if (jsonData == null)
			return null;

		CourseDetailsSyncData data = (CourseDetailsSyncData)jsonData;
		CourseDetailsSyncReformer reformer = new CourseDetailsSyncReformer();
		reformer.lastUpdateTime = data.lastUpdateTime;
		reformer.recordDate = data.recordDate;
		ArrayList<CourseSyncModel> _lstPlan = new ArrayList<>();
		if (data.lstPlanId != null && data.lstPlanId.size() != 0)
			for (CourseSyncModel browseEntity : data.lstPlanId)
			{
				CourseSyncModel entity = new CourseSyncModel();
				// Plan-id entries keep only planId and oppositePlanId; no other field of the
				// source model is copied.
				entity.planId = browseEntity.planId;
				entity.oppositePlanId = browseEntity.oppositePlanId;
				_lstPlan.add(entity);
			}
		reformer.lstPlanId = _lstPlan;
		ArrayList<CourseSyncModel> _lstStatus = new ArrayList<>();
		if (data.lstStatus != null && data.lstStatus.size() != 0)
			for (CourseSyncModel browseEntity : data.lstStatus)
			{
				CourseSyncModel entity = new CourseSyncModel();
				// Status entries keep only these five fields, and the new models are separate from
				// the parsed ones.
				entity.planId = browseEntity.planId;
				entity.individualId = browseEntity.individualId;
				entity.stateCode = browseEntity.stateCode;
				entity.finishNumber = browseEntity.finishNumber;
				entity.currentSection = browseEntity.currentSection;
				_lstStatus.add(entity);
			}
		reformer.lstStatus = _lstStatus;
		return reformer;
	}

	@Override
	public BaseReformer dataToReformer(String isOriginalData, String strData, boolean isFromCache)
	{
		Gson gson = FitGsonFactory.create();
		CourseDetailsSyncData data = gson.fromJson(strData, CourseDetailsSyncData.class);
		return dataToReformer(isOriginalData, data, isFromCache);
	}

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl url)
	{
		return null;
	}

	@Override
	public String getURL(EnumConstant.FitUrl url)
	{
		return null;
	}
}
