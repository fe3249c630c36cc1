/*
 * Serializable record of string fields plus one boolean, held by BannerReformer as
 * _curriculumArray. startDate, endDate and the count fields all arrive as Strings, so callers
 * parse them. hidNextBtn is the only primitive and stays false until set.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class CurriculumModel implements Serializable
{
    public String curriculumType;
    public String curriculumId;
    public String curriculumName;
    public String curriculumImageUrl;
    public String olapInfo;
    public String courseNumber;
    public String customDays;
    public String calorie;
    public String imageURL;
    public String difficultName;
    public String startDate;
    public String endDate;
    public String stateCode;
    public String dayType;
    public String hasCusFlag;
    public String hasHistoryFlag;
    public String finishDays;
    public String noDay;
    public String trainDuration;
    public String trainNums;
    public String planId;
    public String expiredTitle;
    public String numberOfParticipants;
    public String curWeek;
    public boolean hidNextBtn;
}
