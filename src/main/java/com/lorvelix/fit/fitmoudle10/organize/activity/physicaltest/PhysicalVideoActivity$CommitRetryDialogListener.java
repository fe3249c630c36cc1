/*
 * Handles the retry-or-return dialog that PhysicalVideoActivity.getDataFail opens when a request
 * fails after the presenter exists, so a failed result commit can be sent again or the test
 * abandoned.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.FitnessStartPageActivity;

class PhysicalVideoActivity$CommitRetryDialogListener
  implements FitInterfaceUtils.DialogListener
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$CommitRetryDialogListener(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  public void onDialogClick(DialogInterface dialogInterface, int which)
  {
    // The positive button retries: it shows loading and calls commitResult. Any other button leaves
    // this page for FitnessStartPageActivity.
    if (which == -1)
    {
      PhysicalVideoActivity.physicalPresenter(this.activity).loading();
      // A retry rebuilds the request from the presenter's current result list, so options already
      // chosen are sent again as they stand.
      PhysicalVideoActivity.commitResult(this.activity);
      return;
    }
    this.activity.finish();
    this.activity.startActivity(new Intent(this.activity, FitnessStartPageActivity.class));
    AnimationUtil.pageJumpAnim(this.activity, 1);
  }
}
