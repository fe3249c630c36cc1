/*
 * Finishes a join attempt, unless the activity is finishing. It closes joinDialog and clears it.
 * On success, it rolls joinHint up into view, schedules HideHintRunnable to roll it down after two
 * seconds, and reloads the plan.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorvelix.fit.fitmoudle8.R;

import android.view.View;
class Find03GenTrainListActivity$JoinResultRunnable
  implements Runnable
{
  final Find03GenTrainListActivity activity;

  Find03GenTrainListActivity$JoinResultRunnable(Find03GenTrainListActivity paramFind03GenTrainListActivity)
  {
    this.activity = paramFind03GenTrainListActivity;
  }

  public void run()
  {
    // A finishing activity is skipped, so its dialog and views are not touched while it closes.
    if (!this.activity.isFinishing())
    {
      Find03GenTrainListActivity.joinDialog(this.activity).closeDialog();
      // joinDialog must be non-null on entry or closeDialog throws; the setJoinDialog call with
      // null follows it.
      Find03GenTrainListActivity.setJoinDialog(this.activity, null);
      if (Find03GenTrainListActivity.joinSuccess(this.activity))
      {
        if (Find03GenTrainListActivity.joinHint(this.activity) != null)
        {
          Animation localAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.roll_up);
          // setFillAfter keeps joinHint at the roll_up end position after the animation completes.
          localAnimation.setFillAfter(true);
          Find03GenTrainListActivity.joinHint(this.activity).setAnimation(localAnimation);
          Find03GenTrainListActivity.joinHint(this.activity).setVisibility(View.VISIBLE);
          // roll the view back out after two seconds
          new Handler().postDelayed(new Find03GenTrainListActivity$JoinResultRunnable$HideHintRunnable(this), 2000L);
        }
        // The plan is reloaded on success even when joinHint is null.
        Find03GenTrainListActivity.loadPlan(this.activity);
      }
    }
  }
}
