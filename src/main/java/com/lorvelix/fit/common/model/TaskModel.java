/*
 * Serializable record of mostly string fields, whose lstJoinUser holds TaskUserModel entries.
 * ResponseModel.FitTaskModel has the same field names, but its isButtonLight is a String where
 * this one is a boolean. Its join list also holds FitTaskUserModel, which lacks rewardName, so
 * converting between the two types needs that flag parsed and each list entry copied.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskModel implements Serializable
{
    public String missionId;
    public String missionName;
    public String imageURL;
    public String missionState;
    public String stateCode;
    public String stateIntr;
    public String missionTime;
    public String numberOfParticipants;
    public String missionUrl;
    public String missionMain;
    public String missionMainData;
    public String missionColorMain;
    public String missionOther;
    public String missionOtherData;
    public String missionColorOther;
    public String missionPlan;
    public String summary;
    public String introduce;
    public String reward;
    public boolean isButtonLight;
    public String buttonName;
    public String joinNumber;
    public String olapInfo;
    public ArrayList<TaskUserModel> lstJoinUser;
}
