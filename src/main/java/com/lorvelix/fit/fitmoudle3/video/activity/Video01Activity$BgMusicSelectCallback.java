/*
 * Applies a background-music choice to the training reformer and stores it per plan. A chosen list
 * index sets the reformer's display name and file path and saves the file name. A negative index
 * restores the reformer's defaults.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;

import java.io.File;

class Video01Activity$BgMusicSelectCallback
  implements Callback<Integer>
{
  final Video01Activity activity;

  Video01Activity$BgMusicSelectCallback(Video01Activity activity)
  {
    this.activity = activity;
  }

  // A negative index selects the default background music
  @Override
  public void callback(Integer index)
  {
    // A null result changes nothing and saves nothing.
    if (index == null)
      return;
    // Index 0 and above selects from bgMusicList, for example 0 picks the first file. Only -1 and
    // below fall through to the defaults.
    if (index.intValue() > -1)
    {
      File file = this.activity.video01Presenter.getTrainingReformer().bgMusicList.get(index);
      String name = file.getName();
      this.activity.video01Presenter.getTrainingReformer().currentBgMShowName = FileUtils.convertBgMusicName(name);
      this.activity.video01Presenter.getTrainingReformer().currentBgUrl = file.getAbsolutePath();
      // The raw file name is saved under the plan id, not the converted display name.
      SharePreferenceUtils.putCourseBgMusicName(this.activity.planReformer._individualInfo.planId, name);
      return;
    }
    this.activity.video01Presenter.getTrainingReformer().currentBgMShowName = this.activity.video01Presenter.getTrainingReformer().defaultBgMName;
    this.activity.video01Presenter.getTrainingReformer().currentBgUrl = this.activity.video01Presenter.getTrainingReformer().defaultBgUrl;
    // The default choice is stored as an empty name for the same plan id.
    SharePreferenceUtils.putCourseBgMusicName(this.activity.planReformer._individualInfo.planId, "");
  }
}
