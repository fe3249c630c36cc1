/*
 * Resumes training after the resume countdown completes.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import com.lorvelix.fit.fitmoudle3.video.presenter.BgMusicMediaPlayerHelper;
import com.lorvelix.fit.fitmoudle3.video.widget.videoplayer.SubScriberOnCompleted;

class Video01Activity$ResumeCountDownSubscriber extends SubScriberOnCompleted
{
  final Video01Activity activity;

  Video01Activity$ResumeCountDownSubscriber(Video01Activity activity)
  {
    this.activity = activity;
  }

  public void onCompleted()
  {
    // The total-time subscription is restarted first, then action playback resumes, then the
    // background music.
    Video01Activity.videoPlayerPresenter(this.activity).totalTrainTimeSubscriptionStart();
    this.activity.playAction();
    BgMusicMediaPlayerHelper.getInstance().resume();
  }
}
