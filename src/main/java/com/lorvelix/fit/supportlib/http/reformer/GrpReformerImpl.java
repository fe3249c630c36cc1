/*
 * Converts a group response into a GrpReformer. A PlanModel summarises the whole group with type
 * "1", and a GroupModel list holds, per group, PlanModel entries for its individual lessons. The
 * summary's projectNum counts lessons across all groups. The JSON overload logs timestamps around
 * parsing and logs the cache key, then delegates to the BaseData overload.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.GrpData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.GroupModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.GrpReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;

public class GrpReformerImpl implements ReformerInterface
{
    /**
     * Both lookup methods return null; the class only converts data.
     */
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

    @Override
    public BaseReformer dataToReformer(String cacheKey, BaseData rawData, boolean isApp)
    {
        // Unlike the reformers that return an empty object, null input here returns null, so
        // callers must check before reading fields.
        if (rawData == null)
            return null;
        GrpData mData = (GrpData) rawData;

        GrpReformer grpReformer = new GrpReformer();
        grpReformer._planModel = new PlanModel();
        grpReformer._planModel.planId = mData.groupId;
        grpReformer._planModel.planName = mData.groupName;
        grpReformer._planModel.planIntroduce = mData.introduce;
        grpReformer._planModel.planImageURL = mData.imageURL;
        grpReformer._planModel.numberOfParticipants = mData.numberOfParticipants;
        grpReformer._planModel.type = "1";
        grpReformer._groupArray = new ArrayList<GroupModel>();
        // lstGroup and each lstIndividual are iterated without null checks, so a missing list
        // throws NullPointerException in the for-each.
        for (ResponseModel.GroupData group : mData.lstGroup)
        {
            GroupModel pMode = new GroupModel();
            pMode.groupId = group.groupId;
            pMode.groupName = group.groupName;
            pMode.groupInstuduce = group.introduce;
            pMode.numberOfParticipants = group.numberOfParticipants;
            pMode.individualArray = new ArrayList<PlanModel>();
            for (ResponseModel.TrainData individual : group.lstIndividual)
            {
                PlanModel proModel = new PlanModel();
                proModel.planId = individual.planId;
                proModel.planName = individual.planName;
                String difficultyLevel = StringUtils.difficultyLevel(individual.difficultyLevel);
                // For example, duration "20", calorie "150" and apparatus "mat" give "20分钟 150千卡 "
                // followed by the difficulty text and " mat".
                proModel.planSummary = String.format("%s分钟 %s千卡 %s %s", individual.trainDuration, individual.calorie, difficultyLevel, individual.apparatus);
                proModel.isNewTag = individual.isNewTag;
                proModel.planNumberOfParticipants = String.format("%s人已参加", individual.numberOfParticipants);
                proModel.planImageURL = individual.imageURL;
                proModel.olapInfo = individual.olapInfo;
                pMode.individualArray.add(proModel);
                // The count builds on PlanModel's initial projectNum and keeps rising across
                // groups. For example, groups with 3 and 4 lessons add 7 in total.
                grpReformer._planModel.projectNum = grpReformer._planModel.projectNum + 1;
            }
            grpReformer._groupArray.add(pMode);
        }
        return grpReformer;
    }

    @Override
    public BaseReformer dataToReformer(String cacheKey, String json, boolean isApp) {
        Gson gson = FitGsonFactory.create();
        // Timestamps before and after parsing let the log show how long JSON conversion took. The
        // cache key is only logged; nothing is cached in this method.
        LogUtils.d("json转model开始dataToReformer:", String.valueOf(System.currentTimeMillis()));
        GrpData mData = gson.fromJson(json,GrpData.class);
        LogUtils.d("json转model结束dataToReformer:", String.valueOf(System.currentTimeMillis()));
        LogUtils.d("FileCache设置一级缓存",cacheKey);
        return dataToReformer(cacheKey, mData, isApp);
    }
}
