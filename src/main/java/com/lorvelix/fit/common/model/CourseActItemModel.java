/*
 * Wide Serializable record of strings, held by CourseActModel in lstplateDet. It unites fields
 * that also appear in other models under one type: TaskModel's missionId and stateIntr, every
 * field of PlanClassifyModel, and fourteen fields of RelatedCoursesEntity, such as planId and
 * effectTime. Every value, including price and counts, is a String, so parsing and comparison
 * happen in the caller. It also carries both imageURL and imageUrl as distinct fields.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class CourseActItemModel implements Serializable
{
    public String missionId;
    public String missionType;
    public String missionName;
    public String stateIntr;
    public String levelName;
    public String hasRewardTag;
    public String isVip;
    public String selectedId;
    public String imgUrl;
    public String selectedTitle;
    public String comment;
    public String planId;
    public String planName;
    public String difficultyLevel;
    public String numberOfParticipants;
    public String trainDuration;
    public String calorie;
    public String isNewTag;
    public String isUpdate;
    public String imageURL;
    public String apparatus;
    public String stateCode;
    public String energyFlag;
    public String effectTime;
    public String classifyId;
    public String groupId;
    public String curriculumtype;
    public String curriculumName;
    public String curriculumImageUrl;
    public String courseNumber;
    public String olapInfo;
    public String lessonId;
    public String title;
    public String intr;
    public String imageUrl;
    public String price;
    public String isBuy;
    public String freeFlg;
    public String wechatKeyword;
    public String wechatNum;
}
