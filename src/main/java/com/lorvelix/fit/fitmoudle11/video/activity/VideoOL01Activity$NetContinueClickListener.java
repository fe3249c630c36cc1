/*
 * Handles the continue button of the network dialog by reopening the video on the activity's
 * player and then closing the dialog. The player and dialog are reached through static accessors
 * on VideoOL01Activity.
 */
package com.lorvelix.fit.fitmoudle11.video.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class VideoOL01Activity$NetContinueClickListener
  implements View.OnClickListener
{
  final VideoOL01Activity activity;

  VideoOL01Activity$NetContinueClickListener(VideoOL01Activity activity)
  {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // Calls openVideo() on sptVideoPlayerOL first, then dismisses the dialog from netDialog.
    VideoOL01Activity.sptVideoPlayerOL(this.activity).openVideo();
    VideoOL01Activity.netDialog(this.activity).dismiss();
  }
}
