/*
 * Permission-result callback that finds the body-fat device and opens BodyFatMeasureActivity for
 * it once permission is granted. The device comes from the hosting activity's bodyFastEvent, or
 * else from BodyFastBindStoreUtils. If neither has one, a toast ends the flow.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.fragment;

import android.content.Intent;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatMeasureActivity;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.BodyFastEvent;
import com.lorvelix.fit.fitmoudle10.organize.utils.BodyFastBindStoreUtils;

class WeightFragment$LocationPermissionListener
  implements CompDeviceInfoUtils.applyPerListener
{
  final WeightFragment fragment;

  WeightFragment$LocationPermissionListener(WeightFragment fragment)
  {
    this.fragment = fragment;
  }

  public void result(boolean granted)
  {
    // A denied result does nothing.
    if (granted)
    {
      // Fall back to the stored device when no device event is present.
      BodyFastEvent deviceData = WeightFragment.getMineActivity(this.fragment).bodyFastEvent;
      if (deviceData == null)
        deviceData = BodyFastBindStoreUtils.getBodyFastDeviceData("-1", WeightFragment.getMineActivity(this.fragment));
      if (deviceData == null)
      {
        ToastUtils.makeToast(WeightFragment.getMineActivity(this.fragment), "暂未找到设备");
        return;
      }
      Intent intent = new Intent(WeightFragment.getMineActivity(this.fragment), BodyFatMeasureActivity.class);
      intent.putExtra("jump.type", "0");
      // The device is handed over through a static field on BodyFatMeasureActivity rather than
      // through the intent. It is set before startActivity, so it is in place when that activity
      // starts.
      BodyFatMeasureActivity.bodyFastEvent = deviceData;
      this.fragment.startActivity(intent);
      AnimationUtil.pageJumpAnim(WeightFragment.getMineActivity(this.fragment), 0);
    }
  }
}
