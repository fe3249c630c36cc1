/*
 * Converts a ResponseModel's per-day custom course list into view models. Each DayData becomes a
 * CustomModel, and its individualArray holds one PlanModel per TrainData, with display strings
 * built from the raw values. The conversion writes only _customArray and leaves the other public
 * fields as they are. Each call replaces the list.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.ArticleModel;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.CustomModel;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public CurriculumModel _curriculumModel;
    public ArrayList<MedalModel> medalArray;
    public ArrayList<CustomModel> _customArray;// 每天的课程
    public ArrayList<ArticleModel> _articleArray;

    // 自定义课程预览：lstCusP每天一项，列出当天的课程
    public void dataToViewCustomReformer(ResponseModel responseModel) {
        // The list is created before the null check, so a response without lstCusP leaves an empty
        // list rather than null or the previous data.
        _customArray = new ArrayList<>();
        if (responseModel.lstCusP == null)
            return;
        for (ResponseModel.DayData dayData : responseModel.lstCusP) {
            CustomModel customModel = new CustomModel();
            // Example: noDay 3 gives 第3天. Because the value goes through %s, a null value prints
            // as the text null.
            customModel.customDay = String.format("第%s天", dayData.noDay);
            customModel.lockStatus = dayData.lockStatus;
            // This list is made even when lstOrder is null, so such a day gets an empty list.
            customModel.individualArray = new ArrayList<>();
            if (dayData.lstOrder != null) {
                for (ResponseModel.TrainData trainData : dayData.lstOrder) {
                    PlanModel planModel = new PlanModel();
                    planModel.planId = trainData.planId;
                    planModel.planName = trainData.planName;
                    // duration keeps the raw value, while planTrainDuration is display text; for
                    // example, 20 becomes 20分钟.
                    planModel.duration = trainData.trainDuration;
                    planModel.planTrainDuration = String.format("%s分钟", trainData.trainDuration);
                    planModel.planSummary = String.format("%s千卡 %s %s", trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);
                    planModel.planImageURL = trainData.imageURL;
                    planModel.olapInfo = trainData.olapInfo;
                    customModel.individualArray.add(planModel);
                }
            }
            _customArray.add(customModel);
        }
    }
}
