/*
 * Shows or hides the local music section depending on whether any music names exist, then asks the
 * activity to show the items.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.view.animation.AlphaAnimation;

import android.view.View;
class FitLocalMusicActivity$ShowMusicRunnable
  implements Runnable
{
  final FitLocalMusicActivity activity;
  final int delayTime;

  FitLocalMusicActivity$ShowMusicRunnable(FitLocalMusicActivity activity, int delayTime)
  {
    this.activity = activity;
    this.delayTime = delayTime;
  }

  public void run()
  {
    if (FitLocalMusicActivity.musicNames(this.activity).size() > 0)
    {
      FitLocalMusicActivity.localMusicLayout(this.activity).setVisibility(View.VISIBLE);
      // A delayTime of zero shows the section at once; any other value adds a 500 ms fade from
      // transparent to opaque.
      if (this.delayTime != 0)
      {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(500L);
        FitLocalMusicActivity.localMusicLayout(this.activity).setAnimation(alphaAnimation);
      }
    }
    else
    {
      FitLocalMusicActivity.localMusicLayout(this.activity).setVisibility(View.GONE);
    }
    // This runs in both branches, so the items are refreshed even when the list is empty and the
    // section is gone.
    FitLocalMusicActivity.showMusicItems(this.activity);
  }
}
