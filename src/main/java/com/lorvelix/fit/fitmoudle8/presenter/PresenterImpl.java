/*
 * Sends this module's network requests for courses, actions, energy and music. Most calls go
 * through getHttp, which looks up the URL for a FitUrl in ReformerImpl and passes it to ApiImpl
 * with the listener and a parser; the parser is the one given, or ReformerImpl's own when none is
 * given. gson() builds a parser that maps the JSON directly onto a reformer class. joinPlan uses
 * an Rx subscription and forwards onNext and onError to the listener.
 */
package com.lorvelix.fit.fitmoudle8.presenter;

import android.content.Context;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.ActionReformer;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.MusicReformer;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.UnLockActionReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.supportlib.http.reformer.PlanClassifyReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import rx.Subscriber;

/**
 * 课程、动作库、音乐的网络请求，结果通过 listener 返回（在网络线程上）
 */
public class PresenterImpl {
    /**
     * Receives getDataSuccess or getDataFail for every request this presenter sends.
     */
    private FitInterfaceUtils.UIInitListener listener;
    private ApiInterface api = new ApiImpl();

    public PresenterImpl(FitInterfaceUtils.UIInitListener listener) {
        this.listener = listener;
    }

    /**
     * reformer 为 null 时用 ReformerImpl 中该接口的解析类
     */
    private void getHttp(EnumConstant.FitUrl fitUrl, RequestModel requestModel, Context context, ReformerInterface reformer) {
        // Any exception during URL lookup or dispatch is reported to FitAction, tagged with the
        // FitUrl name; the listener is not called in that case.
        try {
            ReformerImpl reformerImpl = new ReformerImpl();
            api.getHttp(reformerImpl.getURL(fitUrl), context, listener, reformer != null ? reformer : reformerImpl.getReformerInterface(fitUrl), requestModel);
        } catch (Exception e) {
            FitAction.upload_e("fitmoudle8.PresenterImpl." + fitUrl, e);
        }
    }

    /**
     * 按类型用 Gson 解析的 ReformerInterface
     */
    private static ReformerInterface gson(final Class<? extends BaseReformer> reformerClass) {
        // Only the JSON-string overload parses anything; the other three methods return null.
        return new ReformerInterface() {
            public BaseReformer dataToReformer(String url, String json, boolean isLocal) {
                // Unknown JSON fields are skipped and missing ones stay null in the reformer.
                return FitGsonFactory.create().fromJson(json, reformerClass);
            }

            public BaseReformer dataToReformer(String url, BaseData data, boolean isLocal) {
                return null;
            }

            public String getURL(EnumConstant.FitUrl fitUrl) {
                return null;
            }

            public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
                return null;
            }
        };
    }

    // 课程分类
    public void getPlanClassify(Context context) {
        // Course categories use their own parser class rather than a Gson one.
        getHttp(EnumConstant.FitUrl.getPlanClassify, new RequestModel(), context, new PlanClassifyReformerImpl());
    }

    // 分类下的课程（classifyId）
    public void getClassifyPlan(Context context, RequestModel requestModel) {
        // Passing null selects the parser that ReformerImpl maps to this FitUrl.
        getHttp(EnumConstant.FitUrl.ClassifyPlan, requestModel, context, null);
    }

    // 课程合集（groupId）
    public void getGrpPlan(Context context, RequestModel requestModel) {
        getHttp(EnumConstant.FitUrl.GrpPlan, requestModel, context, null);
    }

    // 计划或单节课详情（planId）
    public void getPlanDet(Context context, RequestModel requestModel) {
        getHttp(EnumConstant.FitUrl.PlanDet, requestModel, context, null);
    }

    /**
     * 加入计划，成功时 listener 收到 ResponseModel
     */
    public void joinPlan(Context context, RequestModel requestModel) {
        // onCompleted is a no-op; each emitted ResponseModel goes to getDataSuccess, and an error
        // goes to getDataFail as the Throwable.
        api.joinPlan(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listener.getDataFail(e);
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                listener.getDataSuccess(responseModel);
            }
        });
    }

    // 动作分类
    public void getActClassify(Context context) {
        // Action categories, actions by category, search results and related actions all parse
        // into ActionReformer, so a listener cannot tell these replies apart by type.
        getHttp(EnumConstant.FitUrl.GetActClassify, new RequestModel(), context, gson(ActionReformer.class));
    }

    // 分类下的动作（actClassifyId）
    public void selAction(Context context, RequestModel requestModel) {
        getHttp(EnumConstant.FitUrl.SelAction, requestModel, context, gson(ActionReformer.class));
    }

    // 搜索动作（keyWord）
    public void searchAction(Context context, RequestModel requestModel) {
        getHttp(EnumConstant.FitUrl.SearchAction, requestModel, context, gson(ActionReformer.class));
    }

    // 相关动作（actionId）
    public void relateAction(Context context, RequestModel requestModel) {
        getHttp(EnumConstant.FitUrl.RelateAction, requestModel, context, gson(ActionReformer.class));
    }

    // 用户能量与解锁动作所需能量
    public void getUserEnergyDet(Context context) {
        // The energy query and unlockAction both yield UnLockActionReformer; ActionUnLockActivity
        // tells them apart with its own unlocking flag.
        getHttp(EnumConstant.FitUrl.GetUserEnergyDet, new RequestModel(), context, gson(UnLockActionReformer.class));
    }

    // 消耗能量解锁动作
    public void unlockAction(Context context) {
        getHttp(EnumConstant.FitUrl.UnlockAction, new RequestModel(), context, gson(UnLockActionReformer.class));
    }

    // 音乐分类
    public void getMusicCategoryList(Context context) {
        // The category list and the per-category song list both parse into MusicReformer.
        getHttp(EnumConstant.FitUrl.GetMusicCategoryList, new RequestModel(), context, gson(MusicReformer.class));
    }

    // 分类下的音乐（categoryId）
    public void getMusicList(Context context, RequestModel requestModel) {
        getHttp(EnumConstant.FitUrl.GetMusicList, requestModel, context, gson(MusicReformer.class));
    }
}
