/*
 * Handles the dialog shown when the pay page's countdown ends, reading payStatus and orderId
 * through that page's static accessors.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle13.shop.event.DeleteOrderEvent;

import org.greenrobot.eventbus.EventBus;

class MineOrderPayMethodActivity$PayTimeoutDialogListener
  implements FitInterfaceUtils.DialogListener
{
  final MineOrderPayMethodActivity activity;

  MineOrderPayMethodActivity$PayTimeoutDialogListener(MineOrderPayMethodActivity activity)
  {
    this.activity = activity;
  }

  public void onDialogClick(DialogInterface dialog, int which)
  {
    EventBus.getDefault().post("give.up.payment");
    // "give.up.payment" is always posted first. Status 0 also deletes the order and reopens the
    // order list; any other status only closes this page.
    if (MineOrderPayMethodActivity.getPayStatus(this.activity) == 0)
    {
      // Same "0" and order id pair that the detail page's countdown posts on expiry.
      EventBus.getDefault().post(new DeleteOrderEvent("0", MineOrderPayMethodActivity.getOrderId(this.activity)));
      Intent intent = new Intent(this.activity, MineOrderActivity.class);
      // Only the unpaid path opens the order list; both paths then close the page.
      this.activity.startActivity(intent);
    }
    this.activity.finish();
    // Exit animation 1, while the give-up path uses 0.
    AnimationUtil.pageJumpAnim(this.activity, 1);
  }
}
