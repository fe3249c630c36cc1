package com.lorvelix.fit.fitmoudle11.video.activity;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;

import com.lorvelix.fit.fitmoudle11.video.R;

import android.view.View;
/**
 * Fades the view returned by toolbar in or out. Only a real visibility change animates, so
 * repeated messages for the same state do nothing.
 */
class VideoOL01Activity$ToolbarFadeHandler extends Handler
{
  final VideoOL01Activity activity;

  VideoOL01Activity$ToolbarFadeHandler(VideoOL01Activity activity)
  {
    this.activity = activity;
  }

  // message.what carries the target visibility: 0 fades the view in, 8 fades it out
  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0:
      // Only a gone view (8) is shown, so a second show message does not restart the fade-in.
      if (VideoOL01Activity.toolbar(this.activity).getVisibility() == View.GONE)
      {
        VideoOL01Activity.toolbar(this.activity).setVisibility(View.VISIBLE);
        VideoOL01Activity.toolbar(this.activity).startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.fade_in));
      }
      break;
    case 8:
      if (VideoOL01Activity.toolbar(this.activity).getVisibility() == View.VISIBLE)
      {
        // The fade-out is started before the view is set to gone (8).
        VideoOL01Activity.toolbar(this.activity).startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.fade_out));
        VideoOL01Activity.toolbar(this.activity).setVisibility(View.GONE);
      }
      break;
    default:
      break;
    }
    // Any other what value is ignored here and passed on to Handler.
    super.handleMessage(message);
  }
}
