package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.animation.ValueAnimator;

class MineOrderActivity$3 implements ValueAnimator.AnimatorUpdateListener {
    final MineOrderActivity activity;

    MineOrderActivity$3(MineOrderActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Applies each animated color to the background. The animator must produce Integer values, or
     * the cast fails.
     */
    public void onAnimationUpdate(ValueAnimator animator) {
        MineOrderActivity.hintView(this.activity).setBackgroundColor(((Integer)animator.getAnimatedValue()).intValue());
    }
}
