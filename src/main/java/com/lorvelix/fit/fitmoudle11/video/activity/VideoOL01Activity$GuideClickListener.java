/*
 * Handles a tap on the guide overlay by hiding the tapped view, recording in shared preferences
 * that the guide was seen, and then starting playback on the activity's player.
 */
package com.lorvelix.fit.fitmoudle11.video.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle11.video.utils.SharePreferenceUtils11;

class VideoOL01Activity$GuideClickListener
  implements View.OnClickListener
{
  final VideoOL01Activity activity;

  VideoOL01Activity$GuideClickListener(VideoOL01Activity activity)
  {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // GONE also drops the overlay from layout, so it stops covering the player.
    view.setVisibility(View.GONE);
    SharePreferenceUtils11.putGuideVideool(this.activity);
    VideoOL01Activity.sptVideoPlayerOL(this.activity).play();
  }
}
