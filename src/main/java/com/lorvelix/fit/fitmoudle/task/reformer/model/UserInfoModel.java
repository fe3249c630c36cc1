/*
 * Serializable record of one user in a challenge list, holding id, name, avatar, VIP flag, tag,
 * reward and state, all as strings.
 */
package com.lorvelix.fit.fitmoudle.task.reformer.model;

import java.io.Serializable;

public class UserInfoModel implements Serializable
{
    public String isUserTag;
    public String isVip;
    public String rewardName;
    public String stateCode;
    public String userId;
    public String userImg;
    public String userName;
}
