/*
 * Handles the choice in the mobile-data download dialog: the positive button starts the video
 * download if a network is present, and every outcome clears the activity's dialog-shown flag.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle7.R;

class FatCampDetailActivity$MobileDownloadDialogListener
  implements FitInterfaceUtils.DialogListener
{
  final FatCampDetailActivity activity;

  FatCampDetailActivity$MobileDownloadDialogListener(FatCampDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDialogClick(DialogInterface dialogInterface, int which)
  {
    // -1 is DialogInterface.BUTTON_POSITIVE; any other button goes straight to clearing the flag.
    if (which == -1)
    {
      if (!CompDeviceInfoUtils.checkNetwork())
      {
        ToastUtils.makeToast(this.activity, StringUtils.getStringResources(R.string.network_useless_check_settings));
        // The setIsShowDialog flag is reset to false on every path: no network, after the call, and
        // any other button.
        FatCampDetailActivity.setIsShowDialog(this.activity, false);
        return;
      }
      // The network is checked at click time, not when the dialog opened.
      FatCampDetailActivity.downloadVideo(this.activity, "1");
    }
    FatCampDetailActivity.setIsShowDialog(this.activity, false);
  }
}
