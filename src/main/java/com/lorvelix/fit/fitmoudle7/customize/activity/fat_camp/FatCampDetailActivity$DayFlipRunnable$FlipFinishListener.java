/*
 * Runs when one day's flip animation ends: it shows the finished overlay for that cell and, once
 * every day of the camp is finished, opens the share page. It reaches the activity through the
 * runnable that created it.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import android.content.Intent;

import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainCampShareActivity;
import com.lorvelix.fit.fitmoudle7.customize.widget.FatCampFlipAnimation;

import android.view.View;
class FatCampDetailActivity$DayFlipRunnable$FlipFinishListener
  implements FatCampFlipAnimation.AnimationListener
{
  /**
   * Gives access to the host activity through runnable.activity.
   */
  final FatCampDetailActivity$DayFlipRunnable runnable;
  /**
   * Can be null when the cell has no finished layout, and finish checks for that.
   */
  final RRelativeLayout dayFinishedLayout;

  FatCampDetailActivity$DayFlipRunnable$FlipFinishListener(FatCampDetailActivity$DayFlipRunnable runnable, RRelativeLayout dayFinishedLayout)
  {
    this.runnable = runnable;
    this.dayFinishedLayout = dayFinishedLayout;
  }

  @Override
  public void finish()
  {
    // Show the finished layout, unless findViewById found none in this cell.
    if (this.dayFinishedLayout != null)
      this.dayFinishedLayout.setVisibility(View.VISIBLE);
    // The share page opens only when isCampFinish is true. It gets the same "data.data" extra as
    // FatCampDetailActivity$ShareClickListener.
    if (FatCampDetailActivity.isCampFinish(this.runnable.activity))
    {
      Intent intent = new Intent(this.runnable.activity, TrainCampShareActivity.class);
      intent.putExtra("data.data", FatCampDetailActivity.loseFatPlanReformer(this.runnable.activity).entLoseFatData);
      this.runnable.activity.startActivity(intent);
      // Applied after startActivity, the same order the share button's listener uses.
      AnimationUtil.pagePopAnim(this.runnable.activity, 0);
    }
  }
}
