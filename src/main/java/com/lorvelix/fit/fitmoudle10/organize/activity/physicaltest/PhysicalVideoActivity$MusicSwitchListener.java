/*
 * Forwards the background-music switch straight to the PhyBgMusicMediaPlayer singleton, so the
 * checked state becomes the shared player's play state without passing through the activity's
 * presenter.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.widget.CompoundButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PhysicalVideoActivity$MusicSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$MusicSwitchListener(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  @Instrumented
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
  {
    VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
    PhyBgMusicMediaPlayer.getInstance().setPlayState(isChecked);
  }
}
