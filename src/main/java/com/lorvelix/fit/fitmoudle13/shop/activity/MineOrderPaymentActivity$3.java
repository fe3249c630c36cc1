package com.lorvelix.fit.fitmoudle13.shop.activity;

class MineOrderPaymentActivity$3
  implements Runnable
{
  final MineOrderPaymentActivity activity;

  MineOrderPaymentActivity$3(MineOrderPaymentActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Scrolls to the bottom as it is when this runs. Content added later is not followed.
   */
  public void run()
  {
    // 130 = View.FOCUS_DOWN, scroll to the bottom
    MineOrderPaymentActivity.getScrollView(this.activity).fullScroll(130);
  }
}
