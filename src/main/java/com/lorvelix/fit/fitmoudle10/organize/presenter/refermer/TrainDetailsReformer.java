package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrainDetailsReformer extends BaseReformer implements Serializable {

    /**
     * Fixed, so serialized copies stay compatible as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1;

    /**
     * Training session details information
     */
    public PlanModel _planInfo;

    /**
     * A null response leaves _planInfo unchanged. Otherwise a new PlanModel replaces the old one.
     */
    public void dateToTrainDetailsReformer(ResponseModel responseModel) {
        if (responseModel != null) {
            _planInfo = new PlanModel();
            //Training session Date time
            _planInfo.planTitleDate = responseModel.lstTrainInfo.trainDateTime;
            //Training session Name
            _planInfo.planName = responseModel.lstTrainInfo.trainName;
            //Training session comment
            _planInfo.finishSection = responseModel.lstTrainInfo.trainComment;
            //Training session training time
            _planInfo.planTrainDuration = responseModel.lstTrainInfo.trainTime;
            //Training session Total Heat
            _planInfo.planKaluri = String.format("%s千卡", responseModel.lstTrainInfo.calorie);
            //The training session features a song recommendation mark,0Do not recommend 1recommended
            _planInfo.flg = responseModel.lstTrainInfo.flg;
            //Whether it is a energy root training session 0not energy root 1Energy root
            _planInfo.energyFlag = responseModel.lstTrainInfo.energyFlag;
            // 训练课反馈结果:1,2,3对应着“轻松，适中,困难”（0为默认）
            _planInfo.feelingCode = responseModel.lstTrainInfo.feelingCode;

            //Training session data solution
            Type type = new TypeToken<List<StageModel>>() {
            }.getType();
            // Gson builds an ArrayList for a List type, so the assignment holds. A parse failure
            // throws after the earlier fields are set, so shareImgUrl and stageArray are not set.
            ArrayList<StageModel> stageArray = new Gson().fromJson(responseModel.lstTrainInfo.json, type);
            _planInfo.shareImgUrl = responseModel.lstTrainInfo.shareImgUrl;
            _planInfo.stageArray = stageArray;
        }
    }

}
