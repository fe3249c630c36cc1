package com.lorvelix.fit.fitmoudle8.activity;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorvelix.fit.fitmoudle8.R;

import android.view.View;
class Find03GenTrainListActivity$1
  implements Runnable
{
  final Find03GenTrainListActivity activity;

  Find03GenTrainListActivity$1(Find03GenTrainListActivity paramFind03GenTrainListActivity)
  {
    this.activity = paramFind03GenTrainListActivity;
  }

  public void run()
  {
    // Does nothing once the activity is finishing, so no dialog or view is touched while it
    // closes.
    if (!this.activity.isFinishing())
    {
      Find03GenTrainListActivity._access$000(this.activity).closeDialog();
      // _access$000 must be non-null on entry or closeDialog throws; the _access$002 call with
      // null follows it.
      Find03GenTrainListActivity._access$002(this.activity, null);
      if (Find03GenTrainListActivity._access$100(this.activity))
      {
        if (Find03GenTrainListActivity._access$200(this.activity) != null)
        {
          Animation localAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.roll_up);
          // Keeps the rolled-up end state after the animation finishes.
          localAnimation.setFillAfter(true);
          Find03GenTrainListActivity._access$200(this.activity).setAnimation(localAnimation);
          Find03GenTrainListActivity._access$200(this.activity).setVisibility(View.VISIBLE);
          // roll the view back out after two seconds
          new Handler().postDelayed(new Find03GenTrainListActivity$1$1(this), 2000L);
        }
        Find03GenTrainListActivity._access$300(this.activity);
      }
    }
  }
}
