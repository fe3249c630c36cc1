package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FatCampDetailActivity$RenewalCloseClickListener
  implements View.OnClickListener
{
  final FatCampDetailActivity activity;

  FatCampDetailActivity$RenewalCloseClickListener(FatCampDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // The dialog has an empty title and fixed texts. Its choice is handled by
    // FatCampDetailActivity$RenewalCloseClickListener$CloseConfirmListener, which acts only on the negative button.
    this.activity.dialog.createChoiceDialog(new FatCampDetailActivity$RenewalCloseClickListener$CloseConfirmListener(this), this.activity, "", "为了达到更理想的效果，大部分用户都倾向参加多期训练营哦~", "再想想", "取消");
  }
}
