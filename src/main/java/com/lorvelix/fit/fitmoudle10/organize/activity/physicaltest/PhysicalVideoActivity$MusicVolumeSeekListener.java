/*
 * Connects the music-volume seek bar to the presenter: every progress change, whether from the
 * user or set in code, passes progress divided by Constant.MAX_VOLUME_VALUE to setMusicVolume.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.widget.SeekBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.constant.Constant;

class PhysicalVideoActivity$MusicVolumeSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$MusicVolumeSeekListener(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    PhysicalVideoActivity.physicalPresenter(this.activity).setMusicVolume(progress / Constant.MAX_VOLUME_VALUE);
  }

  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Instrumented
  public void onStopTrackingTouch(SeekBar seekBar)
  {
    // Unlike the action-volume bar, releasing this bar plays no preview; it only notifies
    // VdsAgent.
    VdsAgent.onStopTrackingTouch(this, seekBar);
  }
}
