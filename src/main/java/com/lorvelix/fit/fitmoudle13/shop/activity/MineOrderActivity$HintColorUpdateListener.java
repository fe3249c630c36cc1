/*
 * On every animator update, paints MineOrderActivity's hint view with the animator's current color
 * value; that value must be an Integer, as the cast requires.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.animation.ValueAnimator;

class MineOrderActivity$HintColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MineOrderActivity activity;

    MineOrderActivity$HintColorUpdateListener(MineOrderActivity activity) {
        super();
        this.activity = activity;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        MineOrderActivity.hintView(this.activity).setBackgroundColor(((Integer)animator.getAnimatedValue()).intValue());
    }
}
