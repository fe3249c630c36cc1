package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle7.R;

class FatCampDetailActivity$RenewalNoClickListener
  implements View.OnClickListener
{
  final FatCampDetailActivity activity;

  FatCampDetailActivity$RenewalNoClickListener(FatCampDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
    // Every handler here reports the click to the GrowingIO SDK before doing its own work.
    VdsAgent.onClick(this, view);
    // Mirror of FatCampDetailActivity$RenewalYesClickListener: this stores "0" and swaps which image shows the tick, so
    // the flag and images always change together.
    FatCampDetailActivity.setRenewalFlag(this.activity, "0");
    FatCampDetailActivity.renewalYesImg(this.activity).setImageResource(R.mipmap.btn_normal);
    FatCampDetailActivity.renewalNoImg(this.activity).setImageResource(R.mipmap.comm_icon_sucess);
  }
}
