/*
 * Serializable record of string fields plus lstJoinUser. That list holds TaskUserModel entries,
 * the same element type TaskModel uses for its own lstJoinUser.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GoldServiceModel implements Serializable
{
    public String serviceType;
    public String serviceTitle;
    public String imgUrl;
    public String linkUrl;
    public String stateCode;
    public String hasCusFlag;
    public String hasHistoryFlag;
    public String numberOfParticipants;
    public ArrayList<TaskUserModel> lstJoinUser;
    public String selectedId;
    public String selectedTitle;
    public String comment;
}
