/*
 * Handles a tap on a music item's download button by checking the item type and the network, then
 * requesting storage write permission before going on.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.reformer.model.MusicModel;

class FitMusicClassifyDetailsActivity$DownloadClickListener
  implements View.OnClickListener
{
  final FitMusicClassifyDetailsActivity activity;
  final int index;

  FitMusicClassifyDetailsActivity$DownloadClickListener(FitMusicClassifyDetailsActivity activity, int index)
  {
    this.activity = activity;
    this.index = index;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // Items whose musicType is "2" ignore the tap entirely.
    if ("2".equals(FitMusicClassifyDetailsActivity.musicList(this.activity).get(this.index).musicType))
      return;
    String apnType = CompDeviceInfoUtils.getAPNType(this.activity);
    if ("-1".equals(apnType))
    {
      ToastUtils.makeToast(this.activity, StringUtils.getStringResources(R.string.network_useless_check_settings));
      return;
    }
    // The network type read here is handed to the permission listener, so its decision uses the
    // value from the moment of the tap.
    CompDeviceInfoUtils.applyPermission(new FitMusicClassifyDetailsActivity$DownloadClickListener$PermissionListener(this, apnType), this.activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" });
  }
}
