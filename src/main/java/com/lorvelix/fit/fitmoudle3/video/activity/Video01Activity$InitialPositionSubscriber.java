/*
 * When a delay observable completes, moves the activity's list UI to the first position, index 0.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import com.lorvelix.fit.fitmoudle3.video.widget.videoplayer.SubScriberOnCompleted;

class Video01Activity$InitialPositionSubscriber extends SubScriberOnCompleted
{
  final Video01Activity activity;

  Video01Activity$InitialPositionSubscriber(Video01Activity activity)
  {
    this.activity = activity;
  }

  public void onCompleted()
  {
    this.activity.turnPositionChangeUI(0);
  }
}
