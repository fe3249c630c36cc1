/*
 * Runnable that dismisses the activity's start dialog if one exists; unlike the hint runnable, it
 * does not check whether the activity is finishing.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

class PhysicalVideoActivity$StartDialogDismissRunnable
  implements Runnable
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$StartDialogDismissRunnable(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if (PhysicalVideoActivity.startDialog(this.activity) != null)
      PhysicalVideoActivity.startDialog(this.activity).dismiss();
  }
}
