package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

class FatCampDetailActivity$MenuClickListener$StoragePermissionListener
  implements CompDeviceInfoUtils.applyPerListener
{
  final FatCampDetailActivity$MenuClickListener listener;

  FatCampDetailActivity$MenuClickListener$StoragePermissionListener(FatCampDetailActivity$MenuClickListener listener)
  {
    this.listener = listener;
  }

  public void result(boolean granted)
  {
    // The action from downloadWeekVideo runs only when storage permission is granted. A denial does
    // nothing.
    if (granted)
      FatCampDetailActivity.downloadWeekVideo(this.listener.activity);
  }
}
