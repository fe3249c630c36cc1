/*
 * Handles the choice dialog that the download permission callback shows for a non-"1" network
 * type. On the positive button it reaches the activity and row index through the enclosing
 * listener chain and calls downloadMusicAt, which downloads that musicList entry.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

class FitMusicClassifyDetailsActivity$DownloadClickListener$PermissionListener$ConfirmListener
  implements FitInterfaceUtils.DialogListener
{
  /**
   * The permission callback whose clickListener supplies both the activity and the row index.
   */
  final FitMusicClassifyDetailsActivity$DownloadClickListener$PermissionListener permissionListener;

  FitMusicClassifyDetailsActivity$DownloadClickListener$PermissionListener$ConfirmListener(FitMusicClassifyDetailsActivity$DownloadClickListener$PermissionListener permissionListener)
  {
    this.permissionListener = permissionListener;
  }

  public void onDialogClick(DialogInterface dialog, int which)
  {
    // -1 is DialogInterface.BUTTON_POSITIVE, so only confirming runs downloadMusicAt for the stored
    // index; any other button does nothing.
    if (which == -1)
      FitMusicClassifyDetailsActivity.downloadMusicAt(this.permissionListener.clickListener.activity, FitMusicClassifyDetailsActivity.musicList(this.permissionListener.clickListener.activity), this.permissionListener.clickListener.index);
  }
}
