/*
 * Connects the action-volume seek bar of PhysicalVideoActivity to its presenter. Each progress
 * change sets the action volume, and releasing the thumb plays a preview at the new level.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.widget.SeekBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.constant.Constant;

class PhysicalVideoActivity$ActionVolumeSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$ActionVolumeSeekListener(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // fromUser is not checked, so progress set in code also changes the volume; the value is
    // divided by Constant.MAX_VOLUME_VALUE before it is passed on.
    PhysicalVideoActivity.physicalPresenter(this.activity).setActionVolume(progress / Constant.MAX_VOLUME_VALUE);
  }

  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Instrumented
  public void onStopTrackingTouch(SeekBar seekBar)
  {
    VdsAgent.onStopTrackingTouch(this, seekBar);
    PhysicalVideoActivity.physicalPresenter(this.activity).playPreviewJy();
  }
}
