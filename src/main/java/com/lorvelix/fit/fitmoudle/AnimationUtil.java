/*
 * Static helpers that choose Activity transition resources and animate a TextView's text color.
 */
package com.lorvelix.fit.fitmoudle;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.widget.TextView;

/**
 * 页面跳转动画工具类
 */
public class AnimationUtil {

    /**
     * 页面跳转动画
     * @param type 0：进入新页面 1：退出当前页面
     */
    public static void pageJumpAnim(Activity activity, int type) {
        // Any type other than 0 takes the exit branch, so only 0 means entering.
        if (type == 0)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        else
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * 从底部弹出的页面动画
     * @param type 0：弹出 1：收回
     */
    public static void pagePopAnim(Activity activity, int type) {
        // Likewise, any type other than 0 uses the closing pair.
        if (type == 0)
            activity.overridePendingTransition(R.anim.roll_up, android.R.anim.fade_out);
        else
            activity.overridePendingTransition(android.R.anim.fade_in, R.anim.roll_down);
    }

    /**
     * 无动画
     */
    public static void pagePopNotAnim(Activity activity) {
        // Zero resource IDs mean no animation for either the entering or the leaving activity.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 文字颜色渐变
     */
    public static void fontColorGradientAnimation(TextView textView, int fromColor, int toColor, long duration) {
        // Animating the int property "textColor" calls setTextColor through reflection.
        // ArgbEvaluator blends each color channel separately; plain int interpolation between two
        // colors would pass through unrelated colors.
        ObjectAnimator animator = ObjectAnimator.ofInt(textView, "textColor", fromColor, toColor);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(duration);
        animator.start();
    }
}
