package com.lorvelix.fit.fitmoudle8.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorvelix.fit.fitmoudle8.R;

import android.view.View;
class Find03GenTrainListActivity$JoinResultRunnable$HideHintRunnable
  implements Runnable
{
  final Find03GenTrainListActivity$JoinResultRunnable parent;

  Find03GenTrainListActivity$JoinResultRunnable$HideHintRunnable(Find03GenTrainListActivity$JoinResultRunnable param1)
  {
    this.parent = param1;
  }

  /**
   * Undoes the outer roll-up: rolls the joinHint view down and sets it GONE, so it leaves the
   * layout.
   */
  public void run()
  {
    Animation localAnimation = AnimationUtils.loadAnimation(this.parent.activity, R.anim.roll_down);
    Find03GenTrainListActivity.joinHint(this.parent.activity).startAnimation(localAnimation);
    Find03GenTrainListActivity.joinHint(this.parent.activity).setVisibility(View.GONE);
  }
}
