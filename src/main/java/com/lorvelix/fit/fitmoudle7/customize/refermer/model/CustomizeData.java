/*
 * Groups one custom data entity and one selection entity with lists of history, calendar, week,
 * URL and plan entries. The lists are typed from CustomizeModel's nested classes or from
 * CusHistoryEntity, and each stays null until assigned.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.model.CustomizeModel.CustomCalendarEntity;
import com.lorvelix.fit.common.model.CustomizeModel.CustomCalendarListEntity;
import com.lorvelix.fit.common.model.CustomizeModel.CustomDataEntity;
import com.lorvelix.fit.common.model.CustomizeModel.CustomSelEntity;
import com.lorvelix.fit.common.model.CustomizeModel.CustomUrlEntity;
import com.lorvelix.fit.common.model.CustomizeModel.CustomWeekEntity;

import java.util.ArrayList;

public class CustomizeData extends BaseData
{
    public String adjustComment;
    public CustomizeModel.CustomDataEntity entCusData;
    public CustomizeModel.CustomSelEntity entCusSel;
    public ArrayList<CusHistoryEntity> lstCusHistory;
    public ArrayList<CustomizeModel.CustomCalendarListEntity> lstCusCal;
    public ArrayList<String> lstPid;
    /**
     * Holds CustomDataEntity, the same type as entCusData, not CustomWeekEntity; the week plan
     * entries live in lstWeekPlan.
     */
    public ArrayList<CustomizeModel.CustomDataEntity> lstCusWeek;
    public ArrayList<CustomizeModel.CustomUrlEntity> lstRet;
    /**
     * Shares its name with GetCusPlanData.lstMonthCus but holds CustomCalendarEntity, so the two
     * lists cannot be swapped.
     */
    public ArrayList<CustomizeModel.CustomCalendarEntity> lstMonthCus;
    public ArrayList<CustomizeModel.CustomWeekEntity> lstWeekPlan;
}
