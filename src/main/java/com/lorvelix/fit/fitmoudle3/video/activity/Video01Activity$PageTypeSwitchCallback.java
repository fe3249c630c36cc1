/*
 * Flips the requested screen orientation when the player asks to switch page type.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import com.lorvelix.fit.fitmoudle3.video.presenter.BaseSptVideoPlayerPresenter;

class Video01Activity$PageTypeSwitchCallback
  implements BaseSptVideoPlayerPresenter.VideoPlayCallbackImpl
{
  final Video01Activity activity;

  Video01Activity$PageTypeSwitchCallback(Video01Activity activity)
  {
    this.activity = activity;
  }

  // Toggles between landscape and portrait
  public void onSwitchPageType()
  {
    // mIsLand holds the last orientation this callback requested. 0 and 1 are Android's landscape
    // and portrait constants.
    if (!this.activity.mIsLand)
    {
      this.activity.setRequestedOrientation(0);
      this.activity.mIsLand = true;
      return;
    }
    this.activity.setRequestedOrientation(1);
    this.activity.mIsLand = false;
  }
}
