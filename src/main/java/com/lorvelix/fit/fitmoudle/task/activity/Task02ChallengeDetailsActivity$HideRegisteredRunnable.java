/*
 * Runnable that starts the roll_down animation on a given FrameLayout and sets the layout to GONE.
 * The activity serves only as the context for loading the animation.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.R.anim;

import android.view.View;
class Task02ChallengeDetailsActivity$HideRegisteredRunnable
  implements Runnable
{
  final Task02ChallengeDetailsActivity activity;
  final FrameLayout registeredSuccessLayout;

  Task02ChallengeDetailsActivity$HideRegisteredRunnable(Task02ChallengeDetailsActivity activity, FrameLayout layout)
  {
    this.activity = activity;
    this.registeredSuccessLayout = layout;
  }

  public void run()
  {
    // The animation is loaded from resources again on every run, with the activity as context.
    Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.roll_down);
    this.registeredSuccessLayout.startAnimation(animation);
    // 8 is View.GONE. The roll_down animation is started first, then the layout is hidden.
    this.registeredSuccessLayout.setVisibility(View.GONE);
  }
}
