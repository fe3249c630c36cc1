/*
 * Forwards the on or off state of a compound button to the activity's switchMusic, passing the
 * fixed argument 600.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.widget.CompoundButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FitLocalMusicActivity$MusicSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  final FitLocalMusicActivity activity;

  FitLocalMusicActivity$MusicSwitchListener(FitLocalMusicActivity activity)
  {
    this.activity = activity;
  }

  @Instrumented
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    VdsAgent.onCheckedChanged(this, button, isChecked);
    // The checked state is passed through unchanged, so switchMusic gets true when the button
    // turns on and false when it turns off.
    FitLocalMusicActivity.switchMusic(this.activity, isChecked, 600);
  }
}
