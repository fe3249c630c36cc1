/*
 * Handles the choices in the exit-cause dialog. Both paths clear the reformer's isDialogShowing
 * flag. Continue resumes the player, while choosing a cause records it, exits training and plays
 * the page pop animation.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle3.video.utils.ExistCauseUtils;

class Video01Activity$ExistCauseClickListener
  implements ExistCauseUtils.OnExistCauseClickListener
{
  final Video01Activity activity;

  Video01Activity$ExistCauseClickListener(Video01Activity activity)
  {
    this.activity = activity;
  }

  public void onContinue()
  {
    this.activity.video01Presenter.getTrainingReformer().isDialogShowing = false;
    this.activity.videoPlayerResume();
  }

  public void onExistCauseClick(String cause)
  {
    // The cause is stored before exitTrain runs.
    Video01Activity.setExistCause(this.activity, cause);
    this.activity.video01Presenter.getTrainingReformer().isDialogShowing = false;
    Video01Activity.exitTrain(this.activity);
    AnimationUtil.pagePopAnim(this.activity, 1);
  }
}
