/*
 * Serializable challenges-list response that both item views read. It holds missions, joined
 * users, rewarded users and one extra challenge model, entDekaron.
 */
package com.lorvelix.fit.fitmoudle.task.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;
import com.lorvelix.fit.fitmoudle.task.reformer.model.UserInfoModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ChallengesReformer extends BaseReformer implements Serializable
{
    /**
     * A fixed version id keeps serialized instances readable as long as later field changes stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    public ChallengesModel entDekaron;
    public ArrayList<UserInfoModel> lstJoinUser;
    public ArrayList<ChallengesModel> lstMission;
    public ArrayList<UserInfoModel> lstReward;
}
