/*
 * Restores the count volume and the action volume together to Constant.DEFAULT_VOLUME_VALUE when
 * the reset view is clicked.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.constant.Constant;

class Video01Activity$ResetVolumeClickListener
  implements View.OnClickListener
{
  final Video01Activity activity;

  Video01Activity$ResetVolumeClickListener(Video01Activity activity)
  {
    this.activity = activity;
  }

  // Resets both volumes to their defaults
  @Override
  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // The default constant is passed as is, without the MAX_VOLUME_VALUE division the seek bar
    // listeners apply, and no preview sound is played.
    Video01Activity.videoPlayerPresenter(this.activity).setCountVolume(Constant.DEFAULT_VOLUME_VALUE);
    Video01Activity.videoPlayerPresenter(this.activity).setActionVolume(Constant.DEFAULT_VOLUME_VALUE);
  }
}
