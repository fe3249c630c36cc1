/*
 * Builds a TaskReformer holding two task lists from one TaskData response: lstUserMission becomes
 * lstUserMissio and lstMission becomes lstMissio. The String overload parses JSON through
 * FitGsonFactory's Gson, logs reqTag and delegates to the BaseData overload. Both loops copy the
 * same eight fields into new TaskModel objects, so a field added to one loop stays missing from
 * the other list unless added there too. Null data, or both lists null or empty, returns null.
 * getURL and getReformerInterface return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.TaskData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.TaskModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.TaskReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;

import java.util.ArrayList;

public class TaskListReformerImpl implements ReformerInterface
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
        // Null is returned only when both lists are null or empty; if just one has entries, the
        // reformer is built and the other side becomes an empty list. E.g. an empty lstUserMission
        // and a lstMission with 3 entries give lstUserMissio size 0 and lstMissio size 3.
        if ((taskData.lstUserMission == null || taskData.lstUserMission.size() == 0) &&
                (taskData.lstMission == null || taskData.lstMission.size() == 0))
            return null;
        TaskReformer reformer = new TaskReformer();

        // Starting from an empty list keeps reformer.lstUserMissio non-null even when the response
        // list is null.
        ArrayList<TaskModel> lstUserMissio = new ArrayList<TaskModel>();
        if (taskData.lstUserMission != null)
        {
            for (ResponseModel.FitTaskModel model:taskData.lstUserMission)
            {
                TaskModel taskModel = new TaskModel();
                taskModel.missionId = model.missionId;
                taskModel.missionName = model.missionName;
                taskModel.imageURL = model.imageURL;
                taskModel.missionState = model.missionState;
                taskModel.stateCode = model.stateCode;
                taskModel.stateIntr = model.stateIntr;
                taskModel.numberOfParticipants = model.numberOfParticipants;
                taskModel.olapInfo = model.olapInfo;
                lstUserMissio.add(taskModel);
            }
        }
        reformer.lstUserMissio = lstUserMissio;

        // Mirrors the first loop; fields beyond these eight, such as missionTime or reward, stay
        // unset on entries of either list.
        ArrayList<TaskModel> lstMissio = new ArrayList<TaskModel>();
        if (taskData.lstMission != null)
        {
            for (ResponseModel.FitTaskModel model:taskData.lstMission)
            {
                TaskModel taskModel = new TaskModel();
                taskModel.missionId = model.missionId;
                taskModel.missionName = model.missionName;
                taskModel.imageURL = model.imageURL;
                taskModel.missionState = model.missionState;
                taskModel.stateCode = model.stateCode;
                taskModel.stateIntr = model.stateIntr;
                taskModel.numberOfParticipants = model.numberOfParticipants;
                taskModel.olapInfo = model.olapInfo;
                lstMissio.add(taskModel);
            }
        }
        reformer.lstMissio = lstMissio;
        return reformer;
    }
}
