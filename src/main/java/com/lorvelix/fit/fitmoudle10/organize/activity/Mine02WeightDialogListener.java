/*
 * Dialog listener bound to a Mine02WeightActivity. Its click callback is empty, so any dialog
 * click is ignored.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

class Mine02WeightDialogListener implements FitInterfaceUtils.DialogListener
{
  final Mine02WeightActivity activity;

  Mine02WeightDialogListener(Mine02WeightActivity paramMine02WeightActivity)
  {
    this.activity = paramMine02WeightActivity;
  }

  public void onDialogClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
