package com.lorvelix.fit.fitmoudle.task.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.R.anim;

import android.view.View;
class Task02ChallengeDetailsActivity$4
  implements Runnable
{
  final Task02ChallengeDetailsActivity this$0;
  final FrameLayout val$registeredSuccessLayout;

  Task02ChallengeDetailsActivity$4(Task02ChallengeDetailsActivity activity, FrameLayout layout)
  {
    this.this$0 = activity;
    this.val$registeredSuccessLayout = layout;
  }

  public void run()
  {
    Animation animation = AnimationUtils.loadAnimation(this.this$0, R.anim.roll_down);
    this.val$registeredSuccessLayout.startAnimation(animation);
    // 8 is View.GONE. The roll_down animation is started first, then the layout is hidden.
    this.val$registeredSuccessLayout.setVisibility(View.GONE);
  }
}
