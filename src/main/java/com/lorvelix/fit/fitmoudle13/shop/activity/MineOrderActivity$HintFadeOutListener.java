/*
 * When the hint view's animation ends, hides the view and, 100 ms later, runs a
 * MineOrderActivity$HintFadeOutListener$ReloadOrdersRunnable built from this listener; the start
 * and repeat callbacks do nothing.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.os.Handler;
import android.view.animation.Animation;

import android.view.View;
class MineOrderActivity$HintFadeOutListener implements Animation.AnimationListener {
    final MineOrderActivity activity;

    MineOrderActivity$HintFadeOutListener(MineOrderActivity activity) {
        super();
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
        MineOrderActivity.hintView(this.activity).setVisibility(View.GONE);
        // The Handler is created on the thread running this callback and posts to that thread's
        // looper.
        new Handler().postDelayed(new MineOrderActivity$HintFadeOutListener$ReloadOrdersRunnable(this), 100);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
