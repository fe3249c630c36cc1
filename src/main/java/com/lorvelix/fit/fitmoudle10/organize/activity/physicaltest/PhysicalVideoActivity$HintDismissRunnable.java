/*
 * Runnable that dismisses the activity's hint dialog, skipping it when no dialog exists or when
 * the activity is already finishing.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

class PhysicalVideoActivity$HintDismissRunnable
  implements Runnable
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$HintDismissRunnable(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if ((PhysicalVideoActivity.hintDialog(this.activity) != null) && (!this.activity.isFinishing()))
      PhysicalVideoActivity.hintDialog(this.activity).dismiss();
  }
}
