package com.lorvelix.fit.fitmoudle13.shop.activity;

class ShopCartActivity$2
  implements Runnable
{
  final ShopCartActivity activity;

  ShopCartActivity$2(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Unlike the listener in $9, this does not check mSwipeToLoadLayout for null.
   */
  public void run()
  {
    ShopCartActivity.mSwipeToLoadLayout(this.activity).setRefreshing(true);
  }
}
