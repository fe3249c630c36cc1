/*
 * Turns a task-detail response into a TaskReformer holding a single TaskModel. The String overload
 * parses JSON into TaskData with the Gson from FitGsonFactory, logs reqTag at debug level and
 * delegates to the BaseData overload. That overload copies the entDekaron fields one by one into a
 * new TaskModel and rebuilds its joined-user list. Null data or a null entDekaron yields null
 * instead of a reformer, so callers must handle a null result. getURL and getReformerInterface
 * return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.TaskData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.TaskModel;
import com.lorvelix.fit.common.model.TaskUserModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.TaskReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;

import java.util.ArrayList;

public class TaskDetReformerImpl implements ReformerInterface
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
        // Gson returns null for a null json string, which the other overload then turns into a
        // null result.
        TaskData data = FitGsonFactory.create().fromJson(json, TaskData.class);
        LogUtils.d("FileCache设置一级缓存", reqTag);
        return dataToReformer(reqTag, data, status);
    }

    public BaseReformer dataToReformer(String reqTag, BaseData data, boolean status)
    {
        if (data == null)
            return null;
        // The cast assumes the caller passes a TaskData; any other BaseData subtype throws
        // ClassCastException.
        TaskData taskData = (TaskData)data;
        if (taskData.entDekaron == null)
            return null;
        TaskReformer reformer = new TaskReformer();
        ResponseModel.FitTaskModel entDekaron = taskData.entDekaron;
        TaskModel taskModel = new TaskModel();
        taskModel.missionId = entDekaron.missionId;
        taskModel.missionName = entDekaron.missionName;
        taskModel.imageURL = entDekaron.imageURL;
        taskModel.missionState = entDekaron.missionState;
        taskModel.stateCode = entDekaron.stateCode;
        taskModel.stateIntr = entDekaron.stateIntr;
        taskModel.missionTime = entDekaron.missionTime;
        taskModel.numberOfParticipants = entDekaron.numberOfParticipants;
        taskModel.missionUrl = entDekaron.missionUrl;
        taskModel.missionMain = entDekaron.missionMain;
        taskModel.missionMainData = entDekaron.missionMainData;
        taskModel.missionColorMain = entDekaron.missionColorMain;
        taskModel.missionOther = entDekaron.missionOther;
        taskModel.missionOtherData = entDekaron.missionOtherData;
        taskModel.missionColorOther = entDekaron.missionColorOther;
        taskModel.missionPlan = entDekaron.missionPlan;
        taskModel.summary = entDekaron.summary;
        taskModel.introduce = entDekaron.introduce;
        taskModel.reward = entDekaron.reward;
        // isButtonLight is false only for the exact string "0"; "1", any other value, or a null
        // from an absent field turns the button on.
        taskModel.isButtonLight = !"0".equals(entDekaron.isButtonLight);
        taskModel.buttonName = entDekaron.buttonName;
        taskModel.joinNumber = entDekaron.joinNumber;
        taskModel.olapInfo = entDekaron.olapInfo;
        // The list is built fresh and stays empty when lstJoinUser is null, so
        // taskModel.lstJoinUser is never null.
        ArrayList<TaskUserModel> lstJoinUser = new ArrayList<TaskUserModel>();
        if (entDekaron.lstJoinUser != null)
        for (ResponseModel.FitTaskUserModel model:entDekaron.lstJoinUser)
        {
            // Only userId and userImg are copied for each joined user; other fields of the
            // response user are not carried over.
            TaskUserModel taskUserModel = new TaskUserModel();
            taskUserModel.userId = model.userId;
            taskUserModel.userImg = model.userImg;
            lstJoinUser.add(taskUserModel);
        }
        taskModel.lstJoinUser = lstJoinUser;
        reformer.entDekaron = taskModel;
        return reformer;
    }
}
