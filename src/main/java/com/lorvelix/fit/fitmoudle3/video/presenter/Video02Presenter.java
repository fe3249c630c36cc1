/*
 * Turns a finished workout held in a PlanReformer into finish-page data and later uploads it as a
 * check-in. getFinishData must run first: it stores the reformer and loseFatId that uploadData
 * reads. It also sums each stage's duration, saves the reformer locally as unchecked and hands a
 * copied PlanModel to its listener. uploadData sends the result with the chosen feeling code and
 * the optional photo path, reporting to the constructor's uiListener. The local record is deleted
 * when the upload succeeds, or by delPlanReformerData when the user leaves without checking in.
 */
package com.lorvelix.fit.fitmoudle3.video.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.BannerReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.BannerReformerImpl;

import rx.Subscriber;

/**
 * 训练结束页: 整理本次训练的数据(未打卡前保存在本地), 打卡上传训练数据和训练感受
 */
public class Video02Presenter {
    public static final String URL_FINISH_PLAN = "/SFitWeb/sfit/finishPlan";
    /**
     * Receives only upload results; getFinishData reports to the listener passed to it instead.
     */
    private FitInterfaceUtils.UIInitListener uiListener;
    private PlanReformer planReformer;
    private String loseFatId;
    private String feelingCode;
    private CoursePhotoData coursePhotoData;

    public Video02Presenter(FitInterfaceUtils.UIInitListener uiListener) {
        this.uiListener = uiListener;
    }

    public String getFeelingCode() {
        return feelingCode;
    }

    /**
     * "0"简单 "1"正好 "2"困难
     */
    public void setFeelingCode(String feelingCode) {
        this.feelingCode = feelingCode;
    }

    public void setCoursePhotoData(CoursePhotoData coursePhotoData) {
        this.coursePhotoData = coursePhotoData;
    }

    /**
     * 算出各阶段用时, 存为未打卡的训练, 回调要显示的课程(完成次数含本次)
     */
    public void getFinishData(PlanReformer planReformer, String loseFatId, FitInterfaceUtils.UIInitListener listener) {
        this.planReformer = planReformer;
        this.loseFatId = loseFatId;
        for (StageModel stageModel : planReformer._individualInfo.stageArray) {
            float duration = 0;
            for (ActionModel actionModel : stageModel.actionArray) {
                // Empty durations count as 0. For example, "30.5", "" and "12.7" sum to 43.2.
                duration += StringUtils.isNull(actionModel.duration) ? 0 : Float.parseFloat(actionModel.duration);
            }
            // The sum is truncated, so 43.2 is stored as "43".
            stageModel.duration = String.valueOf((int) duration);
        }
        // Saved after the durations are filled in, so the stored copy carries them.
        SharePreferenceUtils2.putLocalTrainDataPlanReformer(planReformer);
        Gson gson = new Gson();
        // The Gson round trip builds a separate PlanModel, so raising finishSection below does not
        // change the saved reformer.
        PlanModel planModel = gson.fromJson(gson.toJson(planReformer._individualInfo), PlanModel.class);
        // Counts this session in the shown total; for example, "4" becomes "5".
        planModel.finishSection = String.valueOf(StringUtils.string2Int(planModel.finishSection) + 1);
        listener.getDataSuccess(planModel);
    }

    /**
     * 打卡: 成功时删除本地的未打卡数据, 回调BannerReformer; 失败回调含"finishPlan"的信息
     */
    public void uploadData(Context context) {
        RequestModel requestModel = new RequestModel();
        // Uses the plan info's id when present, otherwise the individual plan's id; individualId
        // always takes the individual plan's id.
        requestModel.planId = planReformer._planInfo == null ? planReformer._individualInfo.planId : planReformer._planInfo.planId;
        requestModel.individualId = planReformer._individualInfo.planId;
        requestModel.moveTime = planReformer.startDate;
        requestModel.trainDuration = String.valueOf(planReformer.costTime);
        requestModel.calorie = String.valueOf(planReformer.costCalorie);
        requestModel.feelingCode = feelingCode;
        requestModel.customDetailId = planReformer._customDetailId;
        requestModel.loseFatId = loseFatId;
        // The photo path is sent only when a photo was set.
        if (coursePhotoData != null) requestModel.imageURL = coursePhotoData.strImgPath;
        new ApiImpl().finishPlan(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The endpoint path prefixes the error message, and the local record is left in
                // place.
                uiListener.getDataFail(URL_FINISH_PLAN + ":" + e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                // Removes the unchecked local record by the session's start date.
                SharePreferenceUtils2.delLocalTrainDataPlanReformer(planReformer.startDate);
                BaseReformer reformer = responseModel == null ? null : new BannerReformerImpl().dataToReformer(URL_FINISH_PLAN, responseModel.strDataJson, false);
                // A null response or a null conversion still reports success, with an empty
                // BannerReformer.
                uiListener.getDataSuccess(reformer == null ? new BannerReformer() : reformer);
            }
        });
    }

    /**
     * 不打卡退出: 删除本地的这次训练
     */
    public void delPlanReformerData(PlanReformer planReformer) {
        SharePreferenceUtils2.delLocalTrainDataPlanReformer(planReformer.startDate);
    }
}
