/*
 * Runnable that hides the owning activity's norm layout with the roll-down animation, and does
 * nothing if the activity is already finishing.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorvelix.fit.fitmoudle10.R;

import android.view.View;
class BodyFatMeasureActivity$NormRollDownRunnable
        implements Runnable {
    final BodyFatMeasureActivity activity;

    BodyFatMeasureActivity$NormRollDownRunnable(BodyFatMeasureActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.roll_down);
        this.activity.normLayout.startAnimation(animation);
        // Visibility is set to GONE in the same step that starts the animation, without waiting
        // for the animation to end.
        this.activity.normLayout.setVisibility(View.GONE);
    }
}
