/*
 * Runs when the final delay completes. It plays the finish sound and then opens the
 * training-finish screen with a TrainFinishEvent that carries the reformer's actionModels.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import com.lorvelix.fit.common.event.TrainFinishEvent;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle3.video.datatransform.reformer.TrainingReformer;
import com.lorvelix.fit.fitmoudle3.video.presenter.CountMediaPlayerHelper;
import com.lorvelix.fit.fitmoudle3.video.widget.videoplayer.SubScriberOnCompleted;

class Video01Activity$TrainFinishDelaySubscriber extends SubScriberOnCompleted
{
  final Video01Activity activity;
  final TrainingReformer trainingReformer;

  Video01Activity$TrainFinishDelaySubscriber(Video01Activity activity, TrainingReformer trainingReformer)
  {
    this.activity = activity;
    this.trainingReformer = trainingReformer;
  }

  public void onCompleted()
  {
    new CountMediaPlayerHelper().playFinish();
    // With the QUICK_FINISH_TRAIN flag set, the event uses the fixed value 9999L instead of the
    // presenter's total-time start time.
    if (VersionUpdateCheck.QUICK_FINISH_TRAIN)
    {
      this.activity.jump2Find06TrainFinish(new TrainFinishEvent(9999L, this.trainingReformer.actionModels));
      return;
    }
    this.activity.jump2Find06TrainFinish(new TrainFinishEvent(Video01Activity.videoPlayerPresenter(this.activity).getTotalTimeStartTime(), this.trainingReformer.actionModels));
  }
}
