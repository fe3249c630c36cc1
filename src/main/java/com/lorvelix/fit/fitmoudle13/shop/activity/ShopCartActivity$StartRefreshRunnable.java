package com.lorvelix.fit.fitmoudle13.shop.activity;

class ShopCartActivity$StartRefreshRunnable
  implements Runnable
{
  final ShopCartActivity activity;

  ShopCartActivity$StartRefreshRunnable(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Unlike ShopCartActivity$InventoryDialogListener, this does not check mSwipeToLoadLayout for null.
   */
  public void run()
  {
    ShopCartActivity.mSwipeToLoadLayout(this.activity).setRefreshing(true);
  }
}
