/*
 * Holds three public lists from a challenges payload (joined users, missions and rewarded users)
 * on top of BaseData.
 */
package com.lorvelix.fit.fitmoudle.task.reformer.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

public class ChallengesData extends BaseData
{
    public ArrayList<UserInfoModel> lstJoinUser;
    public ArrayList<ChallengesModel> lstMission;
    public ArrayList<UserInfoModel> lstReward;
}
