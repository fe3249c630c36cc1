/*
 * Receives the result of a CompDeviceInfoUtils permission request. When it is true, a new
 * UpgradeProgressDialog downloads the APK for the JavaScript interface's activity; when it is
 * false, nothing happens.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.UpgradeProgressDialog;

class TaskWebViewActivity$MyJavaScriptInterface$DownloadPermissionListener
  implements CompDeviceInfoUtils.applyPerListener
{
  final TaskWebViewActivity.MyJavaScriptInterface jsInterface;

  TaskWebViewActivity$MyJavaScriptInterface$DownloadPermissionListener(TaskWebViewActivity.MyJavaScriptInterface jsInterface)
  {
    this.jsInterface = jsInterface;
  }

  public void result(boolean paramBoolean)
  {
    if (paramBoolean)
      new UpgradeProgressDialog().downloadApk(jsInterface.activity);
  }
}
