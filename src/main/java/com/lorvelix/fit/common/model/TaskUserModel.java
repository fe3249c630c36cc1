/*
 * User entry of four strings, the same shape as ResponseModel.FitTaskUserModel plus rewardName.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class TaskUserModel implements Serializable
{
    public String userName;
    public String userImg;
    public String userId;
    public String rewardName;
}
