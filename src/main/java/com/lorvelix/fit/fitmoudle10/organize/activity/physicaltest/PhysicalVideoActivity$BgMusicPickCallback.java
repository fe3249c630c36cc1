/*
 * Applies the result of a background-music picker. A non-negative index selects a file from the
 * reformer's bgMusicList, and a negative index reverts to the default track; either choice is
 * stored through MinesecSharePreUtils.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;

import java.io.File;

class PhysicalVideoActivity$BgMusicPickCallback
  implements Callback<Integer>
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$BgMusicPickCallback(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  public void callback(Integer index)
  {
    // A null index leaves both the current selection and the stored preference unchanged.
    if (index == null)
      return;
    if (index.intValue() > -1)
    {
      // The index is used directly, so it must lie within bgMusicList; the display name is
      // converted while the preference keeps the raw file name.
      File file = PhysicalVideoActivity.reformer(this.activity).bgMusicList.get(index);
      String name = file.getName();
      PhysicalVideoActivity.reformer(this.activity).currentBgMShowName = FileUtils.convertBgMusicName(name);
      PhysicalVideoActivity.reformer(this.activity).currentBgUrl = file.getAbsolutePath();
      MinesecSharePreUtils.putPhysicalBgMusic(name);
      return;
    }
    // no music picked: fall back to the default background music
    PhysicalVideoActivity.reformer(this.activity).currentBgMShowName = PhysicalVideoActivity.reformer(this.activity).defaultBgMName;
    PhysicalVideoActivity.reformer(this.activity).currentBgUrl = PhysicalVideoActivity.reformer(this.activity).defaultBgUrl;
    MinesecSharePreUtils.putPhysicalBgMusic("");
  }
}
