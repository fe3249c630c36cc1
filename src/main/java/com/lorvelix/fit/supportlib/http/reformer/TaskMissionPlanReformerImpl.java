/*
 * Maps the lstTraint entries of a TaskData response into PlanModel objects on a TaskReformer. The
 * String overload parses JSON with FitGsonFactory's Gson, logs reqTag and delegates to the
 * BaseData overload. That overload returns null for null data or a null or empty lstTraint;
 * otherwise it copies each TrainData entry in order. getURL and getReformerInterface return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.TaskData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.TaskReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;

public class TaskMissionPlanReformerImpl implements ReformerInterface
{
    public String getURL(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }

    public BaseReformer dataToReformer(String reqTag, String json, boolean status)
    {
        TaskData data = FitGsonFactory.create().fromJson(json, TaskData.class);
        LogUtils.d("FileCache设置一级缓存", reqTag);
        return dataToReformer(reqTag, data, status);
    }

    public BaseReformer dataToReformer(String reqTag, BaseData data, boolean status)
    {
        if (data == null)
            return null;
        TaskData taskData = (TaskData)data;
        // An empty or null plan list returns null rather than a reformer with an empty list, so
        // callers get no reformer at all.
        if (taskData.lstTraint == null || taskData.lstTraint.size() == 0)
            return null;
        TaskReformer reformer = new TaskReformer();

        ArrayList<PlanModel> lstTraint = new ArrayList<PlanModel>();
        for (ResponseModel.TrainData trainData:taskData.lstTraint)
        {
            PlanModel planModel = new PlanModel();
            planModel.planId = trainData.planId;
            planModel.planName = trainData.planName;
            planModel.type = trainData.type;
            // Several PlanModel fields take differently named sources: imageURL, calorie,
            // difficultyLevel and apparatus land in planImageURL, planKaluri, planDifficultyLevel
            // and planApparatusName.
            planModel.planImageURL = trainData.imageURL;
            planModel.trainDuration = trainData.trainDuration;
            planModel.planKaluri = trainData.calorie;
            planModel.planDifficultyLevel = trainData.difficultyLevel;
            planModel.planApparatusName = trainData.apparatus;
            // The summary joins calorie, the level text from StringUtils.difficultyLevel and
            // apparatus; e.g. calorie "120" and apparatus "哑铃" give "120千卡 <level> 哑铃", and a null
            // value prints as "null".
            planModel.planSummary = String.format("%s千卡 %s %s", trainData.calorie,
                    StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);
            planModel.olapInfo = trainData.olapInfo;
            planModel.effectTime = trainData.effectTime;
            planModel.energyFlag = trainData.energyFlag;
            planModel.isNewTag = trainData.isNewTag;
            planModel.stateCode = trainData.stateCode;
            lstTraint.add(planModel);
        }
        reformer.lstTraint = lstTraint;
        return reformer;
    }
}
