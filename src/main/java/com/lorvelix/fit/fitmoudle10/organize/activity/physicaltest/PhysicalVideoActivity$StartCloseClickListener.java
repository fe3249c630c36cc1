/*
 * Close-button listener that builds the exit choice dialog and wires it to the confirm and dismiss
 * listeners nested in this class.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle10.R;

class PhysicalVideoActivity$StartCloseClickListener
  implements View.OnClickListener
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$StartCloseClickListener(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // If the activity already holds an exit dialog, the tap is ignored, so rapid taps create at
    // most one dialog.
    if (PhysicalVideoActivity.exitDialog(this.activity) != null)
      return;
    PhysicalVideoActivity.setExitDialog(this.activity, this.activity.dialog.createChoiceDialog(new PhysicalVideoActivity$StartCloseClickListener$ExitConfirmListener(this), this.activity, "", this.activity.getString(R.string.c_80_3_1), this.activity.getString(R.string.c_80_3_3), this.activity.getString(R.string.c_80_3_2)));
    // The dismiss listener is attached to the dialog just stored, so that dialog's dismissal is
    // handled by ExitDismissListener.
    PhysicalVideoActivity.exitDialog(this.activity).setOnDismissListener(new PhysicalVideoActivity$StartCloseClickListener$ExitDismissListener(this));
  }
}
