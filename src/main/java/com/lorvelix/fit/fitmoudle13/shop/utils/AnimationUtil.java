/*
 * Builds view animations that fade a view in or out, or slide it down out of its own bounds and
 * back up into place. Each factory makes a new animation and sets the given duration in
 * milliseconds. It attaches the listener only when one is passed, so callers may pass null.
 */
package com.lorvelix.fit.fitmoudle13.shop.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具类
 */
public class AnimationUtil {

    /**
     * 透明度从0到1
     */
    public static AlphaAnimation alpha0To1(int duration, Animation.AnimationListener animationListener) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(duration);
        // Fill-after keeps the final alpha of 1 applied once the animation ends, so the view stays
        // fully shown instead of jumping back to its starting state.
        alphaAnimation.setFillAfter(true);
        if (animationListener != null) {
            alphaAnimation.setAnimationListener(animationListener);
        }
        return alphaAnimation;
    }

    /**
     * 透明度从1到0
     */
    public static AlphaAnimation alpha1To0(int duration, Animation.AnimationListener animationListener) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(duration);
        // Fill-after holds the view at alpha 0 after the fade; without it the view would show
        // again as soon as the animation finished.
        alphaAnimation.setFillAfter(true);
        if (animationListener != null) {
            alphaAnimation.setAnimationListener(animationListener);
        }
        return alphaAnimation;
    }

    /**
     * 从控件所在位置移动到控件的底部
     */
    public static TranslateAnimation moveToViewBottom(int duration, Animation.AnimationListener animationListener) {
        // Offsets are fractions of the view's own size, and Y goes from 0 to 1.0, so a 200px-tall
        // view ends 200px below its start. No fill-after is set, so the view returns to its place
        // when the animation ends.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(duration);
        if (animationListener != null) {
            mHiddenAction.setAnimationListener(animationListener);
        }
        return mHiddenAction;
    }

    /**
     * 从控件的底部移动到控件所在位置
     */
    public static TranslateAnimation moveToViewLocation(int duration, Animation.AnimationListener animationListener) {
        // This is the reverse of moveToViewBottom: Y starts one full view height below the view
        // and ends at 0, its laid-out position.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(duration);
        if (animationListener != null) {
            mHiddenAction.setAnimationListener(animationListener);
        }
        return mHiddenAction;
    }
}
