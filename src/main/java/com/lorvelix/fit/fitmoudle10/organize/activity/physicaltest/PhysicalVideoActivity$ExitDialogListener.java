/*
 * Handles the button pressed in the exit confirmation dialog of PhysicalVideoActivity.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

class PhysicalVideoActivity$ExitDialogListener
  implements FitInterfaceUtils.DialogListener
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$ExitDialogListener(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  public void onDialogClick(DialogInterface dialogInterface, int which)
  {
    // The positive button (-1) finishes the activity and runs the page-exit animation, the
    // negative button (-2) resumes playback, and any other button does nothing.
    if (which == -1)
    {
      this.activity.finish();
      AnimationUtil.pageJumpAnim(this.activity, 1);
    }
    else if (which == -2)
    {
      PhysicalVideoActivity.physicalPresenter(this.activity).resumePlay();
      return;
    }
  }
}
