package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.content.DialogInterface;

class PhysicalVideoActivity$VolumeDismissListener
  implements DialogInterface.OnDismissListener
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$VolumeDismissListener(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Hides the volume panel and clears the field set through setVolumeDialog, so a later tap can build
   * a fresh dialog. Then playback resumes.
   */
  public void onDismiss(DialogInterface dialogInterface)
  {
    PhysicalVideoActivity.physicalPresenter(this.activity).setVolumeShow(false);
    PhysicalVideoActivity.setVolumeDialog(this.activity, null);
    PhysicalVideoActivity.physicalPresenter(this.activity).resumePlay();
  }
}
