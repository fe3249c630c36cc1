package com.lorvelix.fit.common.interfaces.presenter.train;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.UIInitListener;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;

/**
 * 训练: 定制课程、推荐课程、问卷
 */
public interface TrainPresenterInterface {

    void setTrainPresenter(UIInitListener view, ApiInterface api);

    void viewCustom(RequestModel requestModel, Context context);

    void viewCustomNew(RequestModel requestModel, Context context);

    void getCustomInfo(RequestModel requestModel, Context context);

    void getRecommendInfo(RequestModel requestModel, Context context);

    void recommendCourseAction(String num, String planCode);

    void trainShortTimeRemind(String trainTime, String comment);

    void outOrder(Context context);

    void customizedDifficultcomment(int id);

    void customizedDifficultcommentWithCode();

    void customizedDifficultcommentWithCode(String code);

    void getTailorbranch(Context context);

    void getQuestionnaireInfo(Context context);
}
