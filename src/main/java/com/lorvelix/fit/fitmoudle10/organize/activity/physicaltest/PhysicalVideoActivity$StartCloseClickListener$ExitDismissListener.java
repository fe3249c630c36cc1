/*
 * Runs whenever the exit dialog built by PhysicalVideoActivity$StartCloseClickListener closes, by
 * any button or route, and resets the activity's private exitDialog field through the static
 * setExitDialog accessor.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.content.DialogInterface;

class PhysicalVideoActivity$StartCloseClickListener$ExitDismissListener
  implements DialogInterface.OnDismissListener
{
  final PhysicalVideoActivity$StartCloseClickListener clickListener;

  PhysicalVideoActivity$StartCloseClickListener$ExitDismissListener(PhysicalVideoActivity$StartCloseClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  public void onDismiss(DialogInterface dialogInterface)
  {
    // Clearing the field lets the next tap in PhysicalVideoActivity$StartCloseClickListener build a new dialog.
    PhysicalVideoActivity.setExitDialog(this.clickListener.activity, null);
  }
}
