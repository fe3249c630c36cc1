/*
 * Issues the find page's network requests and reports each outcome through the one UIInitListener
 * given at construction. Most requests go through getHttp, which resolves the URL and response
 * reformer for a FitUrl and hands the listener to the ApiInterface. The system-time and share
 * calls subscribe themselves and forward onNext to getDataSuccess and onError to getDataFail. A
 * null api falls back to a new ApiImpl, and a null listener makes the self-subscribed callbacks
 * drop their results.
 */
package com.lorvelix.fit.middlelib.presenter.find;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.presenter.find.FindPresenterInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.CurriculumReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.SystemTimeReformerImpl;
import com.lorvelix.fit.supportlib.http.request.FitRxRequest;

import rx.Subscriber;

/**
 * 寻找页面: 结果通过 listener 返回
 */
public class FindPresenterImpI implements FindPresenterInterface {

    /**
     * May be null: the self-subscribed callbacks check it, but getHttp passes it to api as it is.
     */
    private FitInterfaceUtils.UIInitListener listener;
    private ApiInterface api;

    /**
     * The no-arg form leaves listener null and uses the default ApiImpl.
     */
    public FindPresenterImpI() {
        this(null, null);
    }

    public FindPresenterImpI(FitInterfaceUtils.UIInitListener listener, ApiInterface api) {
        this.listener = listener;
        this.api = api != null ? api : new ApiImpl();
    }

    /**
     * Exceptions thrown while building or starting the request are caught here and logged through
     * FitAction.upload_e with a tag made of the class name and fitUrl, so the listener gets no
     * failure callback for them.
     */
    private void getHttp(EnumConstant.FitUrl fitUrl, RequestModel requestModel, Context context) {
        try {
            ReformerImpl reformer = new ReformerImpl();
            api.getHttp(reformer.getURL(fitUrl), context, listener, reformer.getReformerInterface(fitUrl), requestModel);
        } catch (Exception e) {
            FitAction.upload_e("FindPresenterImpI." + fitUrl, e);
        }
    }

    @Override
    public void getSystemTime(Context context) {
        // The URL is captured as final so that onNext can hand it, together with the response
        // body, to SystemTimeReformerImpl.
        final String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetSystemTime);
        // 不读缓存
        FitRxRequest.getRequest(1, url, new RequestModel(), context).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) listener.getDataFail(e);
            }

            @Override
            public void onNext(String json) {
                if (listener != null) listener.getDataSuccess(new SystemTimeReformerImpl().dataToReformer(url, json, true));
            }
        });
    }

    @Override
    public void getPoster(Context context) {
        getHttp(EnumConstant.FitUrl.PosterAndWaterMark, new RequestModel(), context);
    }

    @Override
    public void sereenCurriculumInfo(CurriculumReformer curriculumReformer, Context context) {
        RequestModel requestModel = new RequestModel();
        // A null reformer sends an empty RequestModel, with neither a curriculum type nor a
        // keyword set.
        if (curriculumReformer != null) {
            requestModel.curriculumType = curriculumReformer.curriculumType;
            requestModel.keyWord = curriculumReformer.keyWord;
        }
        getHttp(EnumConstant.FitUrl.ClassifyPlan, requestModel, context);
    }

    @Override
    public void getPlanInfoWithPlanId(RequestModel requestModel, Context context) {
        getHttp(EnumConstant.FitUrl.GET_PLAN_INFO, requestModel, context);
    }

    @Override
    public void socialShare(Context context, RequestModel requestModel) {
        // Uses a fresh ApiImpl rather than the api field, so an injected ApiInterface never sees
        // share requests.
        new ApiImpl().socialShare(context, requestModel).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) listener.getDataFail(e);
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                if (listener != null) listener.getDataSuccess(responseModel);
            }
        });
    }

    /**
     * 评分提示只出现一次
     */
    @Override
    public boolean gradeToast(Context context) {
        // The flag is stored under key "shown" in the private preferences file "grade_toast". The
        // first call returns true and sets it, and every later call returns false. apply writes to
        // disk asynchronously but updates the in-memory value at once, so an immediate second call
        // already sees it.
        SharedPreferences sp = context.getSharedPreferences("grade_toast", Context.MODE_PRIVATE);
        if (sp.getBoolean("shown", false)) return false;
        sp.edit().putBoolean("shown", true).apply();
        return true;
    }

    @Override
    public void distributionAction(Context context, String planId, String workoutType, boolean downFlg, String customInfo) {
    }

    @Override
    public void statsVideoDownLoadFinish(String netType, String planId, String value) {
    }
}
