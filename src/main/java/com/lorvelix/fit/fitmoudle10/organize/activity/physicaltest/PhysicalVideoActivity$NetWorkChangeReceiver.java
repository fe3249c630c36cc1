/*
 * Reacts to network changes during a download. When the connection type is "1", it resumes
 * FileDownloadManager; for any other type, it pauses the download and may ask the user whether to
 * continue. The prompt is kept in the activity's mDialog field, which also serves as a guard so
 * that repeated broadcasts never stack prompts, and the field is cleared when the prompt is
 * dismissed.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.utils.FileDownloadManager;

import android.view.View;
class NetWorkChangeReceiver extends BroadcastReceiver
{
  final PhysicalVideoActivity activity;

  NetWorkChangeReceiver(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent)
  {
    VdsAgent.onBroadcastReceiver(this, context, intent);
    String apnType = CompDeviceInfoUtils.getAPNType(context);
    LogUtils.e("网络状态---", apnType);
    // "1": Wi-Fi, downloading goes on; otherwise pause and ask the user
    if ("1".equals(apnType))
    {
      FileDownloadManager.getInstance().resumeDownload();
    }
    else
    {
      FileDownloadManager.getInstance().pauseDownload();
      // The prompt appears only when the download layout exists and is visible and no prompt is
      // already open; otherwise the download just stays paused.
      if ((PhysicalVideoActivity.downloadLayout(this.activity) != null) && (PhysicalVideoActivity.downloadLayout(this.activity).getVisibility() == View.VISIBLE) && (this.activity.mDialog == null))
      {
        this.activity.mDialog = this.activity.dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener()
        {
          public void onDialogClick(DialogInterface dialogInterface, int which)
          {
            if (which == -1)
            {
              // Choosing to continue re-checks connectivity: with no network, the download is
              // stopped and a toast points the user to the settings instead of resuming.
              if (!CompDeviceInfoUtils.checkNetwork())
              {
                PhysicalVideoActivity.stopDownload(NetWorkChangeReceiver.this.activity);
                ToastUtils.makeToast(NetWorkChangeReceiver.this.activity, StringUtils.getStringResources(R.string.network_useless_check_settings));
                return;
              }
              FileDownloadManager.getInstance().resumeDownload();
              return;
            }
            // Any button other than the positive one stops the download through the activity.
            PhysicalVideoActivity.stopDownload(NetWorkChangeReceiver.this.activity);
          }
        }
        , this.activity, "", StringUtils.getStringResources(R.string.net_change_hint), StringUtils.getStringResources(R.string.continue_download), StringUtils.getStringResources(R.string.stop_download));
        this.activity.mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
          public void onDismiss(DialogInterface dialogInterface)
          {
            // Clearing mDialog reopens the guard above, so a later network change can prompt
            // again.
            NetWorkChangeReceiver.this.activity.mDialog = null;
          }
        });
        // The prompt cannot be cancelled, so the download stays paused until one of the two
        // buttons is pressed.
        this.activity.mDialog.setCanceledOnTouchOutside(false);
        this.activity.mDialog.setCancelable(false);
        return;
      }
    }
  }
}
