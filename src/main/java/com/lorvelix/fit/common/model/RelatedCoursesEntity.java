/*
 * Serializable record of seventeen string fields. Fourteen of them share names with
 * CourseActItemModel, while type, strDiffName and strJoinStatus are not in that class. Every value
 * is a String, so numeric ones need parsing by the caller.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class RelatedCoursesEntity implements Serializable
{
    public String planId;
    public String planName;
    public String type;
    public String imageURL;
    public String trainDuration;
    public String calorie;
    public String difficultyLevel;
    public String apparatus;
    public String isNewTag;
    public String isUpdate;
    public String stateCode;
    public String olapInfo;
    public String numberOfParticipants;
    public String energyFlag;
    public String effectTime;
    public String strDiffName;
    public String strJoinStatus;
}
