/*
 * Runnable that logs the reformer's current background URL, then has the PhyBgMusicMediaPlayer
 * singleton create its player from the reformer, using whatever currentBgUrl holds when it runs.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import com.lorvelix.fit.common.utils.LogUtils;

class PhysicalVideoActivity$CreateBgMusicPlayerRunnable
  implements Runnable
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$CreateBgMusicPlayerRunnable(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    LogUtils.e("背景音乐----", String.valueOf(PhysicalVideoActivity.reformer(this.activity).currentBgUrl));
    PhyBgMusicMediaPlayer.getInstance().createPlayer(PhysicalVideoActivity.reformer(this.activity));
  }
}
