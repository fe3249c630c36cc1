/*
 * Opens the training-camp share screen for the current camp. A tap reports the click, puts the
 * plan's camp data into an intent under the "data.data" key, starts TrainCampShareActivity and
 * applies the page pop transition.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainCampShareActivity;

class FatCampDetailActivity$ShareClickListener
  implements View.OnClickListener
{
  /**
   * Outer activity used as the context, as the source of the camp data and as the starter of the
   * share screen.
   */
  final FatCampDetailActivity activity;

  FatCampDetailActivity$ShareClickListener(FatCampDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // This builds the same intent as FatCampDetailActivity$DayFlipRunnable$FlipFinishListener, so keep the "data.data" key and
    // the entLoseFatData extra the same in both places.
    Intent intent = new Intent(this.activity, TrainCampShareActivity.class);
    intent.putExtra("data.data", FatCampDetailActivity.loseFatPlanReformer(this.activity).entLoseFatData);
    this.activity.startActivity(intent);
    AnimationUtil.pagePopAnim(this.activity, 0);
  }
}
