/*
 * Describes one challenge as flat public fields on top of BaseData. Almost all fields are strings,
 * including counts, flags, colours and state codes, so a reader must parse any number or boolean
 * itself. It also carries its own list of joined users. Nothing here sets a default, so every
 * field stays null unless the payload filled it.
 */
package com.lorvelix.fit.fitmoudle.task.reformer.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

public class ChallengesModel extends BaseData
{
    public String buttonName;
    public String buttonType;
    public String comment;
    public String hasRewardTag;
    public String imageURL;
    public String introduce;
    public String isVip;
    public String joinNumber;
    public String levelName;
    public ArrayList<UserInfoModel> lstJoinUser;
    public String missionColorMain;
    public String missionId;
    public String missionMain;
    public String missionMainFinishNum;
    public String missionMainNum;
    public String missionName;
    public String missionPlan;
    public String missionPlanType;
    public String missionState;
    public String missionTime;
    public String missionType;
    public String missionUrl;
    public String numberOfParticipants;
    public String olapInfo;
    public String rewardDetailUrl;
    public String stateCode;
    public String stateIntr;
}
