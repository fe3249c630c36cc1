package com.lorvelix.fit.common.interfaces.presenter.find;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.CurriculumReformer;

/**
 * 寻找页面
 */
public interface FindPresenterInterface {

    /**
     * 获取服务器时间
     */
    void getSystemTime(Context context);

    /**
     * 海报和水印列表
     */
    void getPoster(Context context);

    /**
     * 筛选课程
     */
    void sereenCurriculumInfo(CurriculumReformer curriculumReformer, Context context);

    /**
     * 根据课程id获取课程信息
     */
    void getPlanInfoWithPlanId(RequestModel requestModel, Context context);

    /**
     * 上报分享
     */
    void socialShare(Context context, RequestModel requestModel);

    /**
     * 是否提示去评分
     */
    boolean gradeToast(Context context);

    /**
     * 下载选择统计
     */
    void distributionAction(Context context, String planId, String workoutType, boolean downFlg, String customInfo);

    /**
     * 视频下载完成统计
     */
    void statsVideoDownLoadFinish(String netType, String planId, String value);
}
