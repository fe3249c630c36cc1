/*
 * Connects the action-guide volume seek bar to the player presenter. Dragging updates the volume
 * continuously, and releasing the thumb plays one preview.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import android.widget.SeekBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.constant.Constant;

class Video01Activity$ActionVolumeSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final Video01Activity activity;

  Video01Activity$ActionVolumeSeekBarListener(Video01Activity activity)
  {
    this.activity = activity;
  }

  /**
   * Runs on every progress change, user or programmatic, because fromUser is ignored. The progress
   * is divided by Constant.MAX_VOLUME_VALUE before it is passed to setActionVolume.
   */
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    Video01Activity.videoPlayerPresenter(this.activity).setActionVolume(progress / Constant.MAX_VOLUME_VALUE);
  }

  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  /**
   * The event goes to the GrowingIO agent first. The preview plays only when the drag ends, not on
   * each step.
   */
  @Override
  @Instrumented
  public void onStopTrackingTouch(SeekBar seekBar)
  {
    VdsAgent.onStopTrackingTouch(this, seekBar);
    Video01Activity.videoPlayerPresenter(this.activity).playActionGuideVolumePreview();
  }
}
