/*
 * Dialog click handler that opens the personal-info editing screen through the FitJumpImpl
 * singleton for WeightFragment's activity. It does this whichever button was pressed, because
 * which is never checked.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.fragment;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.DialogListener;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;

class WeightFragment$PerfectInfoDialogListener
  implements FitInterfaceUtils.DialogListener
{
  final WeightFragment fragment;

  WeightFragment$PerfectInfoDialogListener(WeightFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onDialogClick(DialogInterface dialog, int which)
  {
    FitJumpImpl.getInstance().jumpPersonalEdit(WeightFragment.getMineActivity(this.fragment));
  }
}
