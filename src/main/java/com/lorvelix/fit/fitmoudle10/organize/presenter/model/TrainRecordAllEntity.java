/*
 * Groups the nested entity types behind a training record: histogram bars per training day, earned
 * medals, cumulative training totals, and a month, day and session hierarchy. The outer class
 * holds no state of its own. Each nested class is static and Serializable and can be created on
 * its own. TrainMonthBaseEntity holds TrainDayBaseEntity items, and each of those holds
 * TrainDayTrainBaseEntity items in lstItem. Nearly every value, including dates, counts and
 * durations, is a String, so callers must parse values before computing with them.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainRecordAllEntity {

    /**
     * One bar of the weekly training chart, keyed by a yyyymmdd date string, with its duration and
     * display flag kept as text.
     */
    public static class HistongramEntity implements Serializable {
        public String trainDate;//本周训练日,(yyyymmdd)
        public String trainDuration;//训练时长，小时
        public String moveTime;//30,Y
        public String isshow;//是否显示, 0是无数据前边没进度的灰色条， 1是有数据前边是有进度的蓝色条
    }

    /**
     * One earned medal, with its images, title, description, owner count, color and type all held
     * as strings.
     */
    public static class MedalEntity implements Serializable{
        public String getDate;//获得时间格式：yyyy’年‘mm’月‘dd’日‘
        public String medalImageUrl;//勋章相对地址图片
        public String medalBigImageUrl;//勋章相对地址大图片
        public String medalTitle;//勋章标题
        public String medalIntr;//勋章说明
        public String numberOfOwn;//拥有该勋章人数
        public String backgroundColor;//0xff0bc869
        public String olapInfo;//解析内容，char
        public String medalType;//获得勋章的种类
        public String numberInImage;//成就类型有圆多少图里多少数字
    }

    /**
     * Cumulative training totals whose units differ by field (days, counts, hours, kilocalories),
     * and each total is kept as text.
     */
    public static class TrainDataEntity implements Serializable{
        public String trainDays;//累计训练天数
        public String trainNums;//累计训练次数
        public String trainDuration;//累计燃脂时长,Y,次
        public String decoratioCount;
        public String longestTrainData;//连续训练天数,d,次
        public String longestTrainDate;//最长训练时长日期，时长缺省
        public String longestContinuousData;//最长连续训练时长，日，取一个
        public String longestContinuousDate;//最长连续训练时长日期
        public String calorie;//累计燃脂卡路里。千卡
        public String nextTrainDuration;//距离下一训练里程,KM,次
        public String trainDate;//连续训练天数
        public String weekLongestTrainData;//WeekLongestTrainData,min,string
        public String weekLongestTrainDate;//WeekLongestTrainDate,string
    }

    /**
     * One day of training history: lstItem holds that day's sessions, while mouCalorie and mouth
     * repeat month-level values on the day entry.
     */
    public static class TrainDayBaseEntity implements Serializable{
        public String dayTime;//YYYYMMDD
        public String time;//月日‘
        public String count;//多少次
        public String calorie;//能量消耗
        public String trainDuration;

        /**
         * Stays null until assigned, so code that walks a day's sessions must check it first.
         */
        public ArrayList<TrainDayTrainBaseEntity> lstItem;

        public int headIndex;

        public String mouCalorie;//这个月总共消耗多少卡路里
        public String mouth;//几月
    }

    /**
     * One training session; besides its own time, plan, calorie and aerobic flag, it also carries
     * day-level and month-level fields such as dayTime, mouCalorie and mouthCount.
     */
    public static class TrainDayTrainBaseEntity implements Serializable{
        public String time;//HHMM
        public String flg;//0:无氧；1:有氧
        public String planName;//训练计划名称
        public String daycalorie;//消耗热量:大卡
        public String planId;
        public String historyId;
        public String daytrainDuration;

        public String mouth;//几月
        public String moveTime;
        public String calorie;
        public String dateTime;
        public String trainDuration;
        public String dayTime;
        public String mouCalorie;//这个月总共消耗多少卡路里
        public String olapInfo;
        public String energyFlag;//有氧1；无氧0

        public String mouthTime;
        public String mouthCount;

        public int headIndex;
        public boolean isEnd;
        public boolean isFirst = false;

        /**
         * Sets isEnd to false; isFirst is also initialised to false, so a new session starts
         * unmarked until a caller sets either flag.
         */
        public TrainDayTrainBaseEntity(){
            this.isEnd = false;
        }

    }

    /**
     * One month of training history, holding its day entries in lstDay alongside the month's count
     * and calorie totals as strings.
     */
    public static class TrainMonthBaseEntity implements Serializable{
        public String time;
        public String count;
        public String mouCalorie;

        public String mouth;

        public ArrayList<TrainDayBaseEntity> lstDay;
    }

}
