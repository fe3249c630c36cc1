package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.content.DialogInterface;

class PhysicalVideoActivity$4$2
  implements DialogInterface.OnDismissListener
{
  final PhysicalVideoActivity$4 clickListener;

  PhysicalVideoActivity$4$2(PhysicalVideoActivity$4 clickListener)
  {
    this.clickListener = clickListener;
  }

  public void onDismiss(DialogInterface dialogInterface)
  {
    // Clearing the field lets the next tap in PhysicalVideoActivity$4 build a new dialog.
    PhysicalVideoActivity.setExitDialog(this.clickListener.activity, null);
  }
}
