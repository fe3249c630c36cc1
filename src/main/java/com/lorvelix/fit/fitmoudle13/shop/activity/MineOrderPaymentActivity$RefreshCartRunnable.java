/*
 * When run, posts the string event "refresh.cart" on the default EventBus; the stored activity is
 * not used by run.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import org.greenrobot.eventbus.EventBus;

class MineOrderPaymentActivity$RefreshCartRunnable
  implements Runnable
{
  final MineOrderPaymentActivity activity;

  MineOrderPaymentActivity$RefreshCartRunnable(MineOrderPaymentActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    EventBus.getDefault().post("refresh.cart");
  }
}
