/*
 * Opens a web view at a fixed order page under the app's web address when the next-camp dialog's
 * negative button is chosen; other buttons do nothing.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;

class FatCampDetailActivity$NextCampDialogListener
  implements FitInterfaceUtils.DialogListener
{
  final FatCampDetailActivity activity;

  FatCampDetailActivity$NextCampDialogListener(FatCampDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDialogClick(DialogInterface dialogInterface, int which)
  {
    // -2 is DialogInterface.BUTTON_NEGATIVE.
    if (which == -2)
      FitJumpImpl.getInstance().settingJumpWebView(this.activity, "", VersionUpdateCheck.WEB_ADDRESS + "h5/2017FatOrder?id=1");
  }
}
