/*
 * Forwards a tap on the renewal submit button to the activity's submitRenewal, after reporting the
 * click to the GrowingIO agent.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FatCampDetailActivity$RenewalSubmitClickListener
  implements View.OnClickListener
{
  /**
   * Outer activity that owns the renewal choice being submitted.
   */
  final FatCampDetailActivity activity;

  FatCampDetailActivity$RenewalSubmitClickListener(FatCampDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    FatCampDetailActivity.submitRenewal(this.activity);
  }
}
