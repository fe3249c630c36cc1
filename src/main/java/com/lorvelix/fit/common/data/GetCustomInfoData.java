/*
 * Custom course answer: a nested EntFCus summary, medal, per-day and article lists, and a raw
 * olapInfo string.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCustomInfoData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public EntFCus entFCus;// 定制课程信息
    public ArrayList<ResponseModel.MedalData> lstMedal;
    public ArrayList<ResponseModel.DayData> lstCusP;// 每天的课程
    public ArrayList<ResponseModel.ArticleData> lstTpc;// 文章
    public String olapInfo;

    /**
     * Must be Serializable itself because the outer object's entFCus field is serialized with it.
     * Its dates and day counts are plain strings.
     */
    public static class EntFCus implements Serializable {
        private static final long serialVersionUID = 1L;
        public String curriculumName;
        public String curriculumImageUrl;
        public String startYMD;
        public String endYMD;
        public String expiredTitle;
        public String finishDays;
        public String customDays;
        public String numberOfParticipants;
        public String curWeek;
        public String calorie;
        public String difficultName;
    }
}
