/*
 * Recommendation answer. It combines a custom type string, order and plan ids, a training-total
 * block, a custom course model, a training list and a lose-fat block.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRecommendData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String strDTp;// 定制类型
    public String orderNumber;
    public String planId;
    public EntTotal entTotal;// 训练统计
    public CurriculumModel entCus;// 定制课程
    public ArrayList<ResponseModel.TrainData> lstTraint;
    public EntloseFatData entLoseFatData;

    /**
     * Every total here, including trainNums, durations and calorie, is a string. Doing arithmetic
     * needs a null check and a parse first.
     */
    public static class EntTotal implements Serializable {
        private static final long serialVersionUID = 1L;
        public String trainNums;
        public String trainDays;
        public String punchDays;
        public String continuousDays;
        public String calorie;
        public String trainDuration;
        public String nextTrainDuration;
        public String lastTrainDuration;
        public String levelName;
    }
}
