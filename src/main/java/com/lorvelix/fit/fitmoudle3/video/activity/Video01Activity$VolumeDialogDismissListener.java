/*
 * Cleans up after the volume dialog closes. It clears the reformer's isDialogShowing flag, drops
 * the activity's dialog reference and resumes the player. Then, only when the preview view is
 * visible in landscape, it applies the saved muscle-panel preference.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.fitmoudle3.video.utils.SharePreferenceUtils3;

import android.view.View;
class Video01Activity$VolumeDialogDismissListener
  implements DialogInterface.OnDismissListener
{
  final Video01Activity activity;

  Video01Activity$VolumeDialogDismissListener(Video01Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    this.activity.video01Presenter.getTrainingReformer().isDialogShowing = false;
    Video01Activity.setVolumeDialog(this.activity, null);
    this.activity.videoPlayerResume();
    // In landscape preview, restore the muscle panel according to the saved preference
    if ((Video01Activity.videoPlayerPresenter(this.activity).videoPlayerPreview.getVisibility() == View.VISIBLE) && (Video01Activity.videoPlayerPresenter(this.activity).isLandscape()))
    {
      // A saved open state shows the muscle UI by calling showMuscleUI(false) and stops there.
      if (SharePreferenceUtils3.getMuscleIsOpen(this.activity))
      {
        Video01Activity.videoPlayerPresenter(this.activity).showMuscleUI(false);
        return;
      }
      // Otherwise the muscle panel is hidden only if it is currently visible, passing 0L.
      if (Video01Activity.videoPlayerPresenter(this.activity).muscle_linear.getVisibility() == View.VISIBLE)
        Video01Activity.videoPlayerPresenter(this.activity).hideMuscleLinear(0L);
    }
  }
}
