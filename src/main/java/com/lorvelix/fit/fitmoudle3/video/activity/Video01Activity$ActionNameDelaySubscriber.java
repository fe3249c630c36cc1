/*
 * Completion step for the 2-second action-name display that Video01Activity.doStage starts in
 * stage 0; it hands the chain on to the countdown of stage 1.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import com.lorvelix.fit.fitmoudle3.video.widget.videoplayer.SubScriberOnCompleted;

class Video01Activity$ActionNameDelaySubscriber extends SubScriberOnCompleted<Object>
{
  final Video01Activity activity;

  Video01Activity$ActionNameDelaySubscriber(Video01Activity activity)
  {
    this.activity = activity;
  }

  public void onCompleted()
  {
    // Moves the presenter to stage 1 once the sequence completes.
    this.activity.video01Presenter.doStage(1);
  }
}
