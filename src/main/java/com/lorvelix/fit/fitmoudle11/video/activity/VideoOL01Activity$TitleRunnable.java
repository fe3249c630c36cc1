/*
 * Sets the toolbar title to the reformer's tpcTitle when run, so the title update can be handed
 * over as a Runnable and performed later.
 */
package com.lorvelix.fit.fitmoudle11.video.activity;

import com.lorvelix.fit.fitmoudle11.video.reformer.VideoOL01Reformer;

class VideoOL01Activity$TitleRunnable
  implements Runnable
{
  final VideoOL01Activity activity;
  final VideoOL01Reformer reformer;

  VideoOL01Activity$TitleRunnable(VideoOL01Activity activity, VideoOL01Reformer reformer)
  {
    this.activity = activity;
    this.reformer = reformer;
  }

  @Override
  public void run()
  {
    VideoOL01Activity.toolbar(this.activity).setTitle(this.reformer.tpcTitle);
  }
}
