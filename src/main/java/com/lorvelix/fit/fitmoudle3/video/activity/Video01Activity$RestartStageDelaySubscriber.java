/*
 * When a delay observable completes, asks the presenter to run training stage 0.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import com.lorvelix.fit.fitmoudle3.video.widget.videoplayer.SubScriberOnCompleted;

class Video01Activity$RestartStageDelaySubscriber extends SubScriberOnCompleted
{
  final Video01Activity activity;

  Video01Activity$RestartStageDelaySubscriber(Video01Activity activity)
  {
    this.activity = activity;
  }

  public void onCompleted()
  {
    this.activity.video01Presenter.doStage(0);
  }
}
