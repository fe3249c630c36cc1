/*
 * Opens the training preview, training player and training finish screens by loading their
 * activity classes by fully qualified name through Class.forName at run time. Each method puts the
 * call's data into an Intent under fixed extra keys, starts the activity, then runs the page jump
 * animation. If the class cannot be loaded, it opens ErrorActivity with the same animation and
 * logs the exception. Every method casts the given Context to Activity for the animation, so
 * callers must pass an Activity.
 */
package com.lorvelix.fit.fitmoudle.fitjump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.ErrorActivity;

/**
 * 入口点
 */
public class VideoEntrance {
    /**
     * Names passed to Class.forName must match the target activities exactly, or each jump falls
     * back to ErrorActivity.
     */
    public static final String CLASS_NAME_VIDEO01ACTIVITY = "com.lorvelix.fit.fitmoudle3.video.activity.Video01Activity";
    public static final String CLASS_NAME_VIDEO02FINISHACTIVITY = "com.lorvelix.fit.fitmoudle3.video.activity.Video02FinishActivity";
    public static final String CLASS_NAME_FIND07TRAINPREVIEWACTIVITY = "com.lorvelix.fit.fitmoudle3.video.activity.Find07TrainPreviewActivity";
    /**
     * 课程预览页入口
     * @param context 当前上下文
     * @param orientation 当前横竖屏类型
     * @param planReformer 课程对象
     * @param actionModel 动作对象
     */
    public static void jumpFind07TrainPreviewActivity(Context context, int orientation, PlanReformer planReformer, ActionModel actionModel) {
        Class<?> clas;
        try {
            clas = Class.forName(CLASS_NAME_FIND07TRAINPREVIEWACTIVITY);
            Intent intent = new Intent(context, clas);
            // Orientation goes directly on the Intent, while both models go in a Bundle; the
            // preview screen must read them under these exact keys.
            intent.putExtra("intent.orientation",orientation);
            Bundle bundle = new Bundle();
            // putSerializable accepts only Serializable values, which PlanReformer and ActionModel
            // must be for this to compile; a null model is stored as null.
            bundle.putSerializable("intent.planModel", planReformer);
            bundle.putSerializable("intent.current.actionModel", actionModel);
            intent.putExtras(bundle);
            context.startActivity(intent);
            // The cast throws ClassCastException when context is not an Activity, for example an
            // application context, and that exception is not caught here.
            AnimationUtil.pageJumpAnim((Activity) context,0);
        } catch (ClassNotFoundException e) {
            // Fallback when the class is absent: show ErrorActivity with the same animation, then
            // log the exception.
            context.startActivity(new Intent(context, ErrorActivity.class));
            AnimationUtil.pageJumpAnim((Activity) context,0);
            LogUtils.e(e);
        }
    }

    /**
     * 跳转到训练页01
     * @param context 当前上下文
     * @param planReformer 训练对象
     * @param weekNum 周期
     * @param dayNum 天数
     * @param isCustom 自定义课程ID
     * @param jumpFrom 入口来源
     */
    public static void jumpToVideo01Activity1(Context context, PlanReformer planReformer, String weekNum, String dayNum, String isCustom,String jumpFrom) {
        Class<?> clas;
        try {
            clas = Class.forName(CLASS_NAME_VIDEO01ACTIVITY);
            Intent intent = new Intent(context, clas);
            // These keys differ from the preview method's (train.model here, intent.planModel
            // there), so each target screen reads its own key set.
            intent.putExtra("train.model", planReformer);
            intent.putExtra("week.num", weekNum);
            intent.putExtra("day.num", dayNum);
            // isCustom carries the custom course id string and is stored under base.customized.id.
            intent.putExtra("base.customized.id", isCustom);
            intent.putExtra("intent.from", jumpFrom);
            context.startActivity(intent);
            AnimationUtil.pageJumpAnim((Activity) context,0);
        } catch (ClassNotFoundException e) {
            context.startActivity(new Intent(context, ErrorActivity.class));
            AnimationUtil.pageJumpAnim((Activity) context,0);
            LogUtils.e(e);
        }
    }

    /**
     * 跳转到训练页02
     * @param fromActivity 当前入口的Activity对象
     * @param planReformer 要跳转到结束台的课程对象
     * @param jumpFrom 入口来源
     * @param olapiinfo  olap统计point_tag
     * @param customId 自定义课程ID
     * @param isOverOneThirdOfTime 是否超过三分之一时间
     */
    public static void jumpVideo02FinishActivity(Context fromActivity, PlanReformer planReformer, int jumpFrom, String olapiinfo, String customId,boolean isOverOneThirdOfTime) {
        Class<?> clas;
        try {
            clas = Class.forName(CLASS_NAME_VIDEO02FINISHACTIVITY);
            Intent intent = new Intent(fromActivity, clas);
            intent.putExtra("intent.planReformer", planReformer);
            // jumpFrom is an int here, but jumpToVideo01Activity1 sends a String under the same
            // intent.from key, so each target must read it with the matching type.
            intent.putExtra("intent.from",jumpFrom);
            intent.putExtra("intent.olapInfo",olapiinfo);
            intent.putExtra("intent.custom.id",customId);
            intent.putExtra("intent.isOverOneThirdOfTime",isOverOneThirdOfTime);
            fromActivity.startActivity(intent);
            AnimationUtil.pageJumpAnim((Activity) fromActivity,0);
        } catch (ClassNotFoundException e) {
            // The same fallback as the other jumps: ErrorActivity, animation, then the log entry.
            fromActivity.startActivity(new Intent(fromActivity, ErrorActivity.class));
            AnimationUtil.pageJumpAnim((Activity) fromActivity,0);
            LogUtils.e(e);
        }
    }
}
