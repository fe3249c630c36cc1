/*
 * When run, gets the payment activity's scroll view through its static getScrollView accessor and
 * scrolls it fully to the bottom.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

class MineOrderPaymentActivity$ScrollBottomRunnable
  implements Runnable
{
  final MineOrderPaymentActivity activity;

  MineOrderPaymentActivity$ScrollBottomRunnable(MineOrderPaymentActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // 130 = View.FOCUS_DOWN, scroll to the bottom
    MineOrderPaymentActivity.getScrollView(this.activity).fullScroll(130);
  }
}
