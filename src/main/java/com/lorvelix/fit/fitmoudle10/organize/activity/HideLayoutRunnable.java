/*
 * Slides the edit-complete layout away with the roll_down animation, hides it, then posts a
 * DelayedFinishRunnable that finishes the activity half a second later. That runnable reads the
 * package-visible activity field from this object.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle10.R;

class HideLayoutRunnable implements Runnable {

	final Mine02HealthData2Activity activity;
	private final RelativeLayout editCompleteLayout;

	HideLayoutRunnable(final Mine02HealthData2Activity activity,
			final RelativeLayout editCompleteLayout) {
		this.activity = activity;
		this.editCompleteLayout = editCompleteLayout;
	}

	@Override
	public void run() {
		try {
			final Animation animation = AnimationUtils.loadAnimation(activity,
					R.anim.roll_down);
			editCompleteLayout.startAnimation(animation);
			editCompleteLayout.setVisibility(View.GONE);
			// The 500 ms delay lets the roll-down play before the page closes; new Handler() binds
			// to the looper of the thread running this method.
			new Handler().postDelayed(new DelayedFinishRunnable(this),
					500L);
		} catch (final Exception e) {
			// On any failure the activity still closes at once, without waiting for the animation.
			LogUtils.e(e);
			activity.finish();
			AnimationUtil.pageJumpAnim(activity, 1);
		}
	}
}
