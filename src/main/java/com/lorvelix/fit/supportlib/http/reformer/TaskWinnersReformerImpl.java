/*
 * Flattens the reward groups of a TaskData response into one list of TaskUserModel winners on a
 * TaskReformer. The String overload parses JSON with FitGsonFactory's Gson, logs reqTag and
 * delegates to the BaseData overload. That overload returns null for null data or a null or empty
 * lstAllReward. getURL and getReformerInterface return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.TaskData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.TaskUserModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.TaskReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;

import java.util.ArrayList;

public class TaskWinnersReformerImpl implements ReformerInterface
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
        if (taskData.lstAllReward == null || taskData.lstAllReward.size() == 0)
            return null;
        TaskReformer reformer = new TaskReformer();

        ArrayList<TaskUserModel> lstAllReward = new ArrayList<TaskUserModel>();
        // Each user in a group's lstReward becomes one entry tagged with that group's rewardName.
        // E.g. group A with 2 users and group B with 1 user give 3 entries, A's first. Groups with
        // a null lstReward are skipped, so the result can be empty even though lstAllReward was
        // not.
        for (ResponseModel.FitTaskReward fitTaskReward:taskData.lstAllReward)
        {
            if (fitTaskReward.lstReward == null)
                continue;
            for (ResponseModel.FitTaskUserModel fitTaskUserModel:fitTaskReward.lstReward)
            {
                TaskUserModel taskUserModel = new TaskUserModel();
                taskUserModel.userName = fitTaskUserModel.userName;
                taskUserModel.userImg = fitTaskUserModel.userImg;
                taskUserModel.userId = fitTaskUserModel.userId;
                taskUserModel.rewardName = fitTaskReward.rewardName;
                lstAllReward.add(taskUserModel);
            }
        }
        reformer.lstAllReward = lstAllReward;
        return reformer;
    }
}
