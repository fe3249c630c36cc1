/*
 * Reset button for the action volume: one click sets the presenter's action volume to
 * Constant.DEFAULT_VOLUME_VALUE, passed as is, whereas the seek listener divides progress by
 * Constant.MAX_VOLUME_VALUE. No preview plays, and the seek bar itself is not changed here.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.constant.Constant;

class PhysicalVideoActivity$VolumeResetClickListener
  implements View.OnClickListener
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$VolumeResetClickListener(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    PhysicalVideoActivity.physicalPresenter(this.activity).setActionVolume(Constant.DEFAULT_VOLUME_VALUE);
  }
}
