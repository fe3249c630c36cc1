/*
 * Declares the network API. getHttp is the callback-style entry point: it takes a ready URL, a UI
 * listener and a parser. Each other method returns an RxJava Observable of ResponseModel for the
 * caller to subscribe to.
 */
package com.lorvelix.fit.common.interfaces.api;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import rx.Observable;

/**
 * 接口
 */
public interface ApiInterface {

    /**
     * Callers in this code take the URL from ReformerImpl.getURL and a parser meant for the same
     * FitUrl, as NavMainActivity and BrowsePresenter do. Pairing a URL with the wrong parser would
     * read the answer with the wrong model.
     */
    void getHttp(String url, Context context, FitInterfaceUtils.UIInitListener uiListener, ReformerInterface reformerInterface, RequestModel requestModel);

    Observable<ResponseModel> joinPlan(RequestModel requestModel, Context context);

    Observable<ResponseModel> getCusPlanPrevPlanWithRest(RequestModel requestModel, Context context);

    Observable<ResponseModel> getCusPlanPrevPlan(RequestModel requestModel, Context context);

    /**
     * exitLogin, getTailorbranch, getMedal, getLevel and outOrder take only a Context, with no
     * RequestModel.
     */
    Observable<ResponseModel> exitLogin(Context context);

    Observable<ResponseModel> genDevReq(RequestModel requestModel, Context context);

    Observable<ResponseModel> finishPlan(RequestModel requestModel, Context context);

    Observable<ResponseModel> feedback(RequestModel requestModel, Context context);

    Observable<ResponseModel> checkPhoneNumber(RequestModel requestModel, Context context);

    Observable<ResponseModel> setPassword(RequestModel requestModel, Context context);

    Observable<ResponseModel> getTailorbranch(Context context);

    Observable<ResponseModel> updateUserInfo(RequestModel requestModel, Context context);

    Observable<ResponseModel> getTrainRecord(RequestModel requestModel, Context context);

    Observable<ResponseModel> getHealthAndDiet(RequestModel requestModel, Context context);

    Observable<ResponseModel> getMedal(Context context);

    Observable<ResponseModel> getLevel(Context context);

    Observable<ResponseModel> getMessageList(RequestModel requestModel, Context context);

    Observable<ResponseModel> getMessageNumber(RequestModel requestModel, Context context);

    Observable<ResponseModel> ptFeedbackReq(RequestModel requestModel, Context context);

    Observable<ResponseModel> ptFeedbackResource(RequestModel requestModel, Context context);

    /**
     * getNoticeInfo and upNoticeInfo are the only methods here without a Context parameter.
     * upNoticeInfo takes a String as its second argument instead.
     */
    Observable<ResponseModel> getNoticeInfo();

    Observable<ResponseModel> upNoticeInfo(RequestModel requestModel, String kingModel);

    Observable<ResponseModel> getVerification(RequestModel requestModel, Context context);

    Observable<ResponseModel> getWeight(RequestModel requestModel, Context context);

    Observable<ResponseModel> addPhoneNumber(RequestModel requestModel, Context context);

    Observable<ResponseModel> outOrder(Context context);

    Observable<ResponseModel> deleteTrainPhoto(RequestModel requestModel, Context context);

    Observable<ResponseModel> getTrainPhoto(RequestModel requestModel, Context context);

    Observable<ResponseModel> addTrainPhoto(RequestModel requestModel, Context context);

    Observable<ResponseModel> getTrainDetails(RequestModel requestModel, Context context);
}
