package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import java.util.TimerTask;

class ShopRmdFragment$4 extends TimerTask
{
  final ShopRmdFragment fragment;

  ShopRmdFragment$4(ShopRmdFragment fragment)
  {
    this.fragment = fragment;
  }

  // Counts the ticks; on the second one the timer stops and the scroll stop is reported.
  public void run()
  {
    try
    {
      ShopRmdFragment._access$1102(this.fragment, 1 + ShopRmdFragment._access$1100(this.fragment));
      if (ShopRmdFragment._access$1100(this.fragment) == 2)
      {
        ShopRmdFragment._access$1200(this.fragment).cancel();
        if (ShopRmdFragment._access$900() != null)
          ShopRmdFragment._access$900().onScrollStop();
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
