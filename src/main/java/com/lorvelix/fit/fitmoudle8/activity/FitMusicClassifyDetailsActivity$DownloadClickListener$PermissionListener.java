/*
 * Receives the outcome of the storage permission request made for a download tap, and either
 * downloads at once or asks for confirmation first.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.reformer.model.MusicModel;

class FitMusicClassifyDetailsActivity$DownloadClickListener$PermissionListener
  implements CompDeviceInfoUtils.applyPerListener
{
  final FitMusicClassifyDetailsActivity$DownloadClickListener clickListener;
  final String strNetType;

  FitMusicClassifyDetailsActivity$DownloadClickListener$PermissionListener(FitMusicClassifyDetailsActivity$DownloadClickListener clickListener, String strNetType)
  {
    this.clickListener = clickListener;
    this.strNetType = strNetType;
  }

  public void result(boolean granted)
  {
    // A denied permission ends the tap with no message.
    if (granted)
    {
      // For a network type of "1" the item downloads with no prompt; any other type shows a size
      // hint first.
      if ("1".equals(strNetType))
      {
        FitMusicClassifyDetailsActivity.downloadMusicAt(this.clickListener.activity, FitMusicClassifyDetailsActivity.musicList(this.clickListener.activity), this.clickListener.index);
        return;
      }
      // The size is shown in KB up to 1024 and through getM with an MB suffix above that. For
      // example, 800 gives "800KB" and 1024 still gives "1024KB".
      int musicSize = StringUtils.string2Int(FitMusicClassifyDetailsActivity.musicList(this.clickListener.activity).get(this.clickListener.index).musicSize);
      String sizeText;
      if (musicSize > 1024)
        sizeText = com.lorvelix.fit.common.utils.StringUtils.getM(musicSize) + "MB";
      else
        sizeText = musicSize + "KB";
      String hint = String.format(StringUtils.getStringResources(R.string.down_music_hint), new Object[] { sizeText });
      // The confirm listener is built from this object, so it can reach the click's activity and
      // index.
      this.clickListener.activity.dialog.createChoiceDialog(new FitMusicClassifyDetailsActivity$DownloadClickListener$PermissionListener$ConfirmListener(this), this.clickListener.activity, "", hint, StringUtils.getStringResources(R.string.make_sure), StringUtils.getStringResources(R.string.cancel_hint));
    }
  }
}
