/*
 * Runs when the share dialog closes. It clears the reformer's showing flag, then finishes the
 * activity if the video is completed, or otherwise calls onResume() to carry on.
 */
package com.lorvelix.fit.fitmoudle11.video.activity;

import android.content.DialogInterface;

class VideoOL01Activity$ShareDismissListener
  implements DialogInterface.OnDismissListener
{
  final VideoOL01Activity activity;

  VideoOL01Activity$ShareDismissListener(VideoOL01Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface)
  {
    VideoOL01Activity.presenter(this.activity).getReformer().isShareDialogShowing = false;
    if (VideoOL01Activity.presenter(this.activity).getReformer().isCompleted)
    {
      this.activity.finish();
      return;
    }
    this.activity.onResume();
  }
}
