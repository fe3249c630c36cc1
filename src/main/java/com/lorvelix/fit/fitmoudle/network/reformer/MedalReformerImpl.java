/*
 * Converts a parsed ReceiveMedalData response into a PlanRecommendReformer for the UI. The string
 * overload parses JSON with FitGsonFactory and hands the object to the BaseData overload. That
 * overload copies plan type, flags, training plans, medals, the first guide plan, popup and
 * mission data, energy entries and several optional objects. Plan, medal and energy lists always
 * get fresh lists, empty when the source list is null or empty. Optional single objects stay unset
 * unless present and, for some, unless a key field passes StringUtils.isNull. getURL and
 * getReformerInterface return null.
 */
package com.lorvelix.fit.fitmoudle.network.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.EnergyModel;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.network.data.EntMissionData;
import com.lorvelix.fit.fitmoudle.network.data.MedalData;
import com.lorvelix.fit.fitmoudle.network.data.PopupData;
import com.lorvelix.fit.fitmoudle.network.data.ReceiveMedalData;
import com.lorvelix.fit.fitmoudle.network.data.TrainData;

import java.util.ArrayList;

public class MedalReformerImpl implements ReformerInterface {

    public BaseReformer dataToReformer(String URL, BaseData result, boolean isNeedLocalData) {
        // Unchecked cast, so result must be a ReceiveMedalData or null; any other BaseData throws
        // ClassCastException. A null result yields a reformer carrying only the tag, with every
        // list still null.
        ReceiveMedalData receiveMedalData = (ReceiveMedalData) result;
        // 基本信息
        PlanRecommendReformer mPlanRecommendReformer = new PlanRecommendReformer();
        mPlanRecommendReformer.tag = PlanRecommendReformer.class.getName();
        if (receiveMedalData != null) {
            // 方案类型
            mPlanRecommendReformer._planType = receiveMedalData.planType;
            // 是否属于首次训练
            mPlanRecommendReformer._isFirstTrain = receiveMedalData.state;
            // 推荐类型
            mPlanRecommendReformer._recomTypeFlg = StringUtils.string2Int(receiveMedalData.type);
            // 训练列表
            mPlanRecommendReformer.planArray = new ArrayList<>();
            // Training plans become PlanModel entries in source order; a null or empty source
            // leaves planArray empty but non-null.
            if (receiveMedalData.lstTraint != null && !receiveMedalData.lstTraint.isEmpty()) {
                for (TrainData tmpData : receiveMedalData.lstTraint) {
                    PlanModel tmpModel = new PlanModel();
                    tmpModel.planId = tmpData.planId;
                    tmpModel.planName = tmpData.planName;
                    // Joins duration, calorie, readable difficulty and apparatus with spaces. For
                    // example, duration "20min", calorie "150" and apparatus "mat" give "20min
                    // 150千卡 <level> mat". A null field prints as "null".
                    tmpModel.planSummary = String.format("%s %s千卡 %s %s",
                            tmpData.trainDuration, tmpData.calorie, StringUtils.difficultyLevel(tmpData.difficultyLevel), tmpData.apparatus);
                    tmpModel.planImageURL = tmpData.imageURL;
                    tmpModel.olapInfo = tmpData.olapInfo;
                    mPlanRecommendReformer.planArray.add(tmpModel);
                }
            }
            // 勋章列表
            mPlanRecommendReformer.medalArray = new ArrayList<>();
            if (receiveMedalData.lstMedal != null && !receiveMedalData.lstMedal.isEmpty()) {
                for (MedalData tmpData : receiveMedalData.lstMedal) {
                    MedalModel tmpModel = new MedalModel();
                    tmpModel.medalType = tmpData.medalType;
                    tmpModel.medalNum = tmpData.times;
                    tmpModel.medalIntroduce = tmpData.medalIntr;
                    tmpModel.medalName = tmpData.medalTitle;
                    tmpModel.medalCom = tmpData.medalCom;
                    tmpModel.medalBigPic = tmpData.medalBigImageUrl;
                    tmpModel.medalGetDate = tmpData.getDate;
                    tmpModel.numberInImage = tmpData.numberInImage;
                    tmpModel.medalGetNum = tmpData.numberOfOwn;
                    tmpModel.olapInfo = tmpData.olapInfo;
                    tmpModel.backgroundColor = tmpData.backgroundColor;
                    // Every medal copied here is marked lit, whatever the source data holds.
                    tmpModel.isLight = true;
                    mPlanRecommendReformer.medalArray.add(tmpModel);
                }
                // Logged only when the medal list is non-empty.
                LogUtils.d("获取勋章数：", String.valueOf(mPlanRecommendReformer.medalArray.size()));
            }
            // 导航方案，只取第一个
            if (receiveMedalData.lstGuide != null && !receiveMedalData.lstGuide.isEmpty()) {
                // The break ends the loop after its first pass, so only the first guide entry
                // becomes _recomPlan; a null or empty lstGuide leaves _recomPlan unset.
                for (TrainData tmpData : receiveMedalData.lstGuide) {
                    mPlanRecommendReformer._recomPlan = new PlanModel();
                    mPlanRecommendReformer._recomPlan.planId = tmpData.planId;
                    mPlanRecommendReformer._recomPlan.planName = tmpData.planName;
                    // 时长
                    mPlanRecommendReformer._recomPlan.trainDuration = tmpData.trainDuration;
                    // 卡路里
                    mPlanRecommendReformer._recomPlan.planKaluri = tmpData.calorie;
                    // 难度级别
                    mPlanRecommendReformer._recomPlan.planDifficultyLevel = StringUtils.difficultyLevel(tmpData.difficultyLevel);
                    mPlanRecommendReformer._recomPlan.planImageURL = tmpData.imageURL;
                    mPlanRecommendReformer._recomPlan.olapInfo = tmpData.olapInfo;
                    break;
                }
            }
            // popup
            if (receiveMedalData.entPopup != null) {
                // Popup image, title and main title are copied only when the popup object exists;
                // otherwise these fields keep their defaults.
                PopupData popData = receiveMedalData.entPopup;
                mPlanRecommendReformer._popImgURL = popData.imageURL;
                mPlanRecommendReformer._popTitle = popData.popupTitle;
                mPlanRecommendReformer.mainTitle = popData.mainTitle;
            }

            // Mission data is flattened into the entMission_ fields; a missing mission leaves them
            // unset.
            if (receiveMedalData.entMission != null) {
                EntMissionData popData = receiveMedalData.entMission;
                mPlanRecommendReformer.entMission_ImageURL = popData.imageURL;
                mPlanRecommendReformer.entMission_MainTitle = popData.mainTitle;
                mPlanRecommendReformer.entMission_PopupTitle = popData.popupTitle;
                mPlanRecommendReformer.entMission_PopupId = popData.popupId;
                mPlanRecommendReformer.entMission_Type = popData.type;
            }
            // 能量值
            mPlanRecommendReformer.energyValue = receiveMedalData.energyValue;
            // 能量列表
            mPlanRecommendReformer.energyArray = new ArrayList<>();
            // Each energy entry becomes a new EnergyModel with only comment and energyValue
            // copied.
            if (receiveMedalData.lstEnergy != null && !receiveMedalData.lstEnergy.isEmpty()) {
                for (EnergyModel enData : receiveMedalData.lstEnergy) {
                    EnergyModel tempData = new EnergyModel();
                    tempData.comment = enData.comment;
                    tempData.energyValue = enData.energyValue;
                    mPlanRecommendReformer.energyArray.add(tempData);
                }
            }

            //优惠券
            if (receiveMedalData.entCouponDet != null) {
                // The coupon object is attached by reference, not copied.
                mPlanRecommendReformer.entCouponDet = receiveMedalData.entCouponDet;
            }

            // popupCon is taken only when StringUtils.isNull is false for it.
            if (!StringUtils.isNull(receiveMedalData.popupCon)) {
                mPlanRecommendReformer.popupCon = receiveMedalData.popupCon;
            }

            // Custom data is attached only when customId passes the isNull check; otherwise the
            // whole object is dropped.
            if (receiveMedalData.entCusData != null && !StringUtils.isNull(receiveMedalData.entCusData.customId)) {
                mPlanRecommendReformer.entCusData = receiveMedalData.entCusData;
            }

            //链接
            if (receiveMedalData.entLink != null && !StringUtils.isNull(receiveMedalData.entLink.linkUrl)) {
                // The link object is attached only when its linkUrl passes the isNull check.
                mPlanRecommendReformer.entLink = receiveMedalData.entLink;
            }

            if (receiveMedalData.entLes != null && !StringUtils.isNull(receiveMedalData.entLes.jumpId)) {
                // The lesson object is attached only when its jumpId passes the isNull check.
                mPlanRecommendReformer.entLes = receiveMedalData.entLes;
            }
        }
        // Always non-null, even for a null input.
        return mPlanRecommendReformer;
    }

    @Override
    public BaseReformer dataToReformer(String URL, String result, boolean isNeedLocalData) {
        // Parses the JSON into ReceiveMedalData and passes false for isNeedLocalData, which the
        // other overload does not read.
        return dataToReformer(URL, FitGsonFactory.create().fromJson(result, ReceiveMedalData.class), false);
    }

    @Override
    public String getURL(EnumConstant.FitUrl type) {
        // Returns null; the presenters get URLs from ReformerImpl instead.
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl type) {
        // Returns null, so no nested reformer is offered.
        return null;
    }
}
