/*
 * Handles the exit confirmation that the start panel's close button opens. Confirming leaves the
 * page before the test has begun.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

class PhysicalVideoActivity$StartCloseClickListener$ExitConfirmListener
  implements FitInterfaceUtils.DialogListener
{
  final PhysicalVideoActivity$StartCloseClickListener clickListener;

  PhysicalVideoActivity$StartCloseClickListener$ExitConfirmListener(PhysicalVideoActivity$StartCloseClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  public void onDialogClick(DialogInterface dialogInterface, int which)
  {
    // Only the positive button acts: it dismisses, closes the page and animates. Other buttons
    // leave the page open.
    if (which == -1)
    {
      // Dismissing here closes the start panel at once instead of leaving it to onDestroy, which
      // would also dismiss it.
      PhysicalVideoActivity.startDialog(this.clickListener.activity).dismiss();
      this.clickListener.activity.finish();
      AnimationUtil.pageJumpAnim(this.clickListener.activity, 1);
    }
  }
}
