/*
 * Handles the button pressed in the dialog that confirms skipping the current action.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.PhysicalPlayEvent;

class PhysicalVideoActivity$SkipActionDialogListener
  implements FitInterfaceUtils.DialogListener
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$SkipActionDialogListener(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  public void onDialogClick(DialogInterface dialogInterface, int which)
  {
    // -1: positive button, -2: negative button
    if (which == -1)
    {
      // On confirm, the activity gets a PhysicalPlayEvent directly on this thread, carrying "1"
      // when the presenter's current index is 0 and "0" otherwise; for example, index 3 sends "0".
      PhysicalVideoActivity host = this.activity;
      String str;
      if (PhysicalVideoActivity.physicalPresenter(this.activity).getCurrentIndex() == 0)
        str = "1";
      else
        str = "0";
      host.onEventMainThread(new PhysicalPlayEvent(str));
    }
    else if (which == -2)
    {
      // Cancel resumes playback through the presenter.
      PhysicalVideoActivity.physicalPresenter(this.activity).resumePlay();
      return;
    }
  }
}
