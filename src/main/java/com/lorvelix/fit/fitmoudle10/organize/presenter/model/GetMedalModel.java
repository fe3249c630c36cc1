/*
 * Carries medal details as a BaseData subtype. One set of image, title, intro, owner-count and
 * date fields describes a medal. A parallel set with a 'times' prefix describes the training-count
 * medal. The class also holds cumulative training statistics, colors, and three lists of
 * ResponseModel.MedalData, split into activity, training-day and other groups. Every value, counts
 * and flags included, is a String, so callers must parse values before comparing or computing with
 * them.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

public class GetMedalModel extends BaseData{
    public String medalImageUrl;//勋章相对地址图片,128*128,char32
    public String medalBigImageUrl;//勋章相对地址大图片,200*200
    public String olapInfo;//共通信息,char16
    public String medalTitle;//勋章名称,char16
    public String medalIntr;//勋章介绍,char128
    public String numberOfOwn;//拥有该勋章人数
    public String getDate;//获得日期,格式：yyyy'年'mm'月'dd'日',char20
    /**
     * Counterpart of getDate for the 'times' medal fields further down.
     */
    public String getTimesDate;
    public String trainDays;//累计训练天数
    public String trainTimes;//累计训练次数
    public String trainDuration;//累计燃脂时长,小时
    public String longestTrainDays;//连续训练天数
    public String backgroundColor;//背景色
    public String numberColor;//圆上字的颜色
    public String isTrainLight;//0:训练日点亮；1：训练日未点亮
    public String isLight;
    public String levelDuration;
    public String levelDurationText;
    public ArrayList<ResponseModel.MedalData> lstActivity;
    public ArrayList<ResponseModel.MedalData> lstTrainDays;
    public ArrayList<ResponseModel.MedalData> lstOther;
    public String timeBackgroundColor;
    public String timesMedalImageUrl;//训练次数相对地址图片,128*128,char32
    public String timesMedalBigImageUrl;//训练次数的大勋章图片,200*200
    public String timesOlapInfo;//训练次数共通信息,char16
    public String timesMedalTitle;//训练次数勋章名称,char16
    public String timesMedalIntr;//训练次数勋章介绍,char128
    public String timesNumberOfOwn;//训练次数拥有该勋章人数
}
