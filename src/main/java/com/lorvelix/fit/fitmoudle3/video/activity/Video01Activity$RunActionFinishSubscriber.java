/*
 * When an action's run completes, tells the presenter the action is finished and turns the list UI
 * to curIndex plus one, for example index 4 to position 5.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import com.lorvelix.fit.fitmoudle3.video.datatransform.reformer.TrainingReformer;
import com.lorvelix.fit.fitmoudle3.video.widget.videoplayer.SubScriberOnCompleted;

class Video01Activity$RunActionFinishSubscriber extends SubScriberOnCompleted<Object>
{
  final Video01Activity activity;
  final TrainingReformer trainingReformer;

  Video01Activity$RunActionFinishSubscriber(Video01Activity activity, TrainingReformer trainingReformer)
  {
    this.activity = activity;
    this.trainingReformer = trainingReformer;
  }

  public void onCompleted()
  {
    this.activity.video01Presenter.actionFinish();
    this.activity.turnPositionChangeUI(1 + this.trainingReformer.curIndex);
  }
}
