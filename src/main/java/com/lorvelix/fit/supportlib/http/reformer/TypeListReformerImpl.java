/*
 * Converts a TypeListData response into a TypeListReformer with two PlanModel lists: lstTraint
 * entries go to _planArray with trainType "1", and lstIndividual entries go to _individualArray
 * with trainType "0". The String overload parses JSON with FitGsonFactory's Gson and, if that
 * throws, retries once through a lenient JsonReader before delegating. The BaseData overload
 * builds display strings for each entry and copies curriculumName. getURL and getReformerInterface
 * return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.TypeListData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.TypeListReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import java.io.StringReader;
import java.util.ArrayList;

public class TypeListReformerImpl implements ReformerInterface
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
        Gson gson = FitGsonFactory.create();
        TypeListData data;
        try
        {
            data = gson.fromJson(json, TypeListData.class);
        }catch (Exception e)
        {
            // The first failure is logged before the retry; an exception from the lenient second
            // parse is not caught and reaches the caller.
            LogUtils.e(e);
            //解析失败时使用宽松模式重新解析
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            data = gson.fromJson(reader, TypeListData.class);
        }
        return dataToReformer(reqTag, data, status);
    }

    public BaseReformer dataToReformer(String reqTag, BaseData data, boolean status)
    {
        if(data == null)
            return null;
        TypeListReformer reformer = new TypeListReformer();
        TypeListData typeListData = (TypeListData)data;
        // Both arrays are created before their null checks, so they are empty rather than null
        // when the response has no entries.
        reformer._planArray = new ArrayList<PlanModel>();
        if(typeListData.lstTraint != null && typeListData.lstTraint.size() != 0)
        {
            for (ResponseModel.TrainData trainData: typeListData.lstTraint)
            {
                PlanModel planModel = new PlanModel();
                planModel.planId = trainData.planId;
                planModel.planName = trainData.planName;
                planModel.planDifficultyLevel = StringUtils.difficultyLevel(trainData.difficultyLevel);
                // E.g. numberOfParticipants "35" gives "35人已参加" and trainDuration "14" gives
                // "计划｜14天"; null values print as "null".
                planModel.planNumberOfParticipants = String.format("%s人已参加", trainData.numberOfParticipants);
                planModel.planTrainDuration = String.format("计划｜%s天",trainData.trainDuration);
                planModel.planImageURL = trainData.imageURL;
                planModel.isNewTag = trainData.isNewTag;
                planModel.isUpdate = trainData.isUpdate;
                planModel.planApparatusName = trainData.apparatus;
                planModel.isNewTag = trainData.isNewTag;
                planModel.olapInfo = trainData.olapInfo;
                planModel.planStateCode = trainData.stateCode;
                // planState is "已参加" only when stateCode is exactly "1"; any other value,
                // including null, leaves it empty.
                if("1".equals(trainData.stateCode))
                    planModel.planState = "已参加";
                else
                    planModel.planState = "";

                planModel.trainType = "1";
                // courseInfo joins trainDuration with 节 and the level text, and adds the apparatus
                // only when it is non-empty. E.g. "12" with apparatus "瑜伽垫" gives "12节 · <level> ·
                // 瑜伽垫"; without apparatus it is just "12节 · <level>".
                planModel.courseInfo = trainData.trainDuration + "节" + " · " + StringUtils.difficultyLevel(trainData.difficultyLevel) +
                        (StringUtils.isNull(trainData.apparatus)?"":" · " + trainData.apparatus);

                reformer._planArray.add(planModel);
            }
        }

        reformer._individualArray = new ArrayList<PlanModel>();
        if(typeListData.lstIndividual != null && typeListData.lstIndividual.size() != 0)
        {
            for (ResponseModel.TrainData trainData: typeListData.lstIndividual)
            {
                PlanModel planModel = new PlanModel();
                planModel.planId = trainData.planId;
                planModel.planName = trainData.planName;
                planModel.planImageURL = trainData.imageURL;
                planModel.isNewTag = trainData.isNewTag;
                planModel.isUpdate = trainData.isUpdate;
                planModel.planNumberOfParticipants = String.format("%s人已参加", trainData.numberOfParticipants);
                // Here trainDuration is read as minutes; e.g. duration "20" and calorie "150" give
                // "20分钟 150千卡 <level> <apparatus>", where a null apparatus prints "null".
                planModel.planSummary = String.format("%s分钟 %s千卡 %s %s",
                        trainData.trainDuration,
                        trainData.calorie,StringUtils.difficultyLevel(trainData.difficultyLevel),
                        trainData.apparatus);

                planModel.trainType = "0";
                // Unlike the plan courseInfo, this one always includes calorie and never
                // apparatus, e.g. "20分钟 · 150千卡 · <level>".
                planModel.courseInfo = trainData.trainDuration + "分钟" + " · " + String.format("%s千卡", trainData.calorie) +
                        " · " + StringUtils.difficultyLevel(trainData.difficultyLevel);

                planModel.olapInfo = trainData.olapInfo;
                planModel.planStateCode = trainData.stateCode;
                planModel.energyFlag = trainData.energyFlag;
                planModel.effectTime = trainData.effectTime;
                reformer._individualArray.add(planModel);
            }
        }
        // curriculumName is copied as-is, even when both lists are empty.
        reformer.curriculumName = typeListData.curriculumName;
        return reformer;
    }
}
