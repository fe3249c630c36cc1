package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;

import java.io.File;

class PhysicalVideoActivity$11
  implements Callback<Integer>
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$11(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  /**
   * A null index changes nothing.
   */
  public void callback(Integer index)
  {
    if (index == null)
      return;
    if (index.intValue() > -1)
    {
      // Any index of 0 or more must lie within bgMusicList. The display name, the path and the
      // saved name all come from the picked file.
      File file = PhysicalVideoActivity._access$000(this.activity).bgMusicList.get(index);
      String name = file.getName();
      PhysicalVideoActivity._access$000(this.activity).currentBgMShowName = FileUtils.convertBgMusicName(name);
      PhysicalVideoActivity._access$000(this.activity).currentBgUrl = file.getAbsolutePath();
      // Only the bare file name is saved, not the full path.
      MinesecSharePreUtils.putPhysicalBgMusic(name);
      return;
    }
    // no music picked: fall back to the default background music
    PhysicalVideoActivity._access$000(this.activity).currentBgMShowName = PhysicalVideoActivity._access$000(this.activity).defaultBgMName;
    PhysicalVideoActivity._access$000(this.activity).currentBgUrl = PhysicalVideoActivity._access$000(this.activity).defaultBgUrl;
    // An empty saved name marks the default track.
    MinesecSharePreUtils.putPhysicalBgMusic("");
  }
}
