/*
 * Handles the exit button of the network dialog by closing that dialog and then calling the
 * activity's exit(), so the dialog is closed before the activity leaves.
 */
package com.lorvelix.fit.fitmoudle11.video.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class VideoOL01Activity$NetExitClickListener
  implements View.OnClickListener
{
  final VideoOL01Activity activity;

  VideoOL01Activity$NetExitClickListener(VideoOL01Activity activity)
  {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // The dialog from netDialog is dismissed before exit() runs.
    VideoOL01Activity.netDialog(this.activity).dismiss();
    this.activity.exit();
  }
}
