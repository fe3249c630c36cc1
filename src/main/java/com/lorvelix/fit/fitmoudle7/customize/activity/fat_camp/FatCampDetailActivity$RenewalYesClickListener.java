package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle7.R;

class FatCampDetailActivity$RenewalYesClickListener
  implements View.OnClickListener
{
  final FatCampDetailActivity activity;

  FatCampDetailActivity$RenewalYesClickListener(FatCampDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // Mirror of FatCampDetailActivity$RenewalNoClickListener: this stores "1" and moves the tick to the other image.
    // Change the flag and both images together.
    FatCampDetailActivity.setRenewalFlag(this.activity, "1");
    FatCampDetailActivity.renewalYesImg(this.activity).setImageResource(R.mipmap.comm_icon_sucess);
    FatCampDetailActivity.renewalNoImg(this.activity).setImageResource(R.mipmap.btn_normal);
  }
}
