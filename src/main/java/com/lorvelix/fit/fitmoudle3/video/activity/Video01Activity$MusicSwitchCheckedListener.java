/*
 * Mirrors the background-music switch into the BgMusicMediaPlayerHelper singleton. Each check
 * change is reported to the GrowingIO agent and then sets the helper's shouldPlay flag to the new
 * state.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import android.widget.CompoundButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle3.video.presenter.BgMusicMediaPlayerHelper;

class Video01Activity$MusicSwitchCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final Video01Activity activity;

  Video01Activity$MusicSwitchCheckedListener(Video01Activity activity)
  {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
    BgMusicMediaPlayerHelper.getInstance().setShouldPlay(isChecked);
  }
}
