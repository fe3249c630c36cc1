package com.lorvelix.fit.fitmoudle8.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.model.PlanModel;

class Find03GenTrainListActivity$ShareClickListener
  implements View.OnClickListener
{
  final Find03GenTrainListActivity activity;

  Find03GenTrainListActivity$ShareClickListener(Find03GenTrainListActivity paramFind03GenTrainListActivity)
  {
    this.activity = paramFind03GenTrainListActivity;
  }

  @Instrumented
  public void onClick(View paramView)
  {
    VdsAgent.onClick(this, paramView);
    ((PlanModel)Find03GenTrainListActivity.shareModel(this.activity)).trainType = "1";
    // The share dialog (option 7) gets the same shareModel object whose trainType was just set to
    // "1". It must be a PlanModel, or the cast throws.
    this.activity.dialog.showShareChoiseDialog(this.activity, 7, Find03GenTrainListActivity.shareModel(this.activity), this.activity.dialog);
  }
}
