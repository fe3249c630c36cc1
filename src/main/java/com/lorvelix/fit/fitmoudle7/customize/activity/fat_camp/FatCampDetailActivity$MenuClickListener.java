/*
 * Handles taps on the pop-up menu by matching the tapped view's id against offsets from
 * menu_content. One offset opens the about dialog for the camp data, one starts the week video
 * download, and one opens the renewal link in a web view. The download path checks the network,
 * then whether a download is already showing, and only then asks for storage permission. The
 * nested permission listener handles the granted result.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import android.view.View;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.PopWindowMenu;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.widget.AboutCustomizeDialog;

class FatCampDetailActivity$MenuClickListener
  implements PopWindowMenu.OnPopViewClickListener
{
  final FatCampDetailActivity activity;

  FatCampDetailActivity$MenuClickListener(FatCampDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onPopViewClick(View view)
  {
    // Ids are compared by their offset from menu_content, and a tap whose id matches none of the
    // three branches does nothing.
    if (view.getId() == 2 + R.id.menu_content)
    {
      new AboutCustomizeDialog(this.activity).createFatCampDialog(FatCampDetailActivity.loseFatPlanReformer(this.activity).entLoseFatData);
      return;
    }
    if (view.getId() == 3 + R.id.menu_content)
    {
      // Without a network only a toast is shown, and no permission is requested.
      if (CompDeviceInfoUtils.checkNetwork())
      {
        // If either view from downloadProgress or downloadText is visible, a toast is shown and no new
        // request for permission is made.
        if ((FatCampDetailActivity.downloadProgress(this.activity).getVisibility() == View.VISIBLE) || (FatCampDetailActivity.downloadText(this.activity).getVisibility() == View.VISIBLE))
        {
          ToastUtils.makeToast(this.activity, this.activity.getString(R.string.video_downloading));
          return;
        }
        // The work continues in FatCampDetailActivity$MenuClickListener$StoragePermissionListener once the permission result arrives.
        CompDeviceInfoUtils.applyPermission(new FatCampDetailActivity$MenuClickListener$StoragePermissionListener(this), this.activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" });
        return;
      }
      ToastUtils.makeToast(this.activity, this.activity.getString(R.string.something_wrong_network));
      return;
    }
    if (view.getId() == 4 + R.id.menu_content)
      FitJumpImpl.getInstance().settingJumpWebView(this.activity, "", FatCampDetailActivity.loseFatPlanReformer(this.activity).entLoseFatData.renewalLink);
  }
}
