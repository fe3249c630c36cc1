package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import java.util.TimerTask;

class ShopRmdFragment$ScrollStopTimerTask extends TimerTask
{
  final ShopRmdFragment fragment;

  ShopRmdFragment$ScrollStopTimerTask(ShopRmdFragment fragment)
  {
    this.fragment = fragment;
  }

  // Counts the ticks; on the second one the timer stops and the scroll stop is reported.
  public void run()
  {
    try
    {
      ShopRmdFragment.setScrollCount(this.fragment, 1 + ShopRmdFragment.scrollCount(this.fragment));
      if (ShopRmdFragment.scrollCount(this.fragment) == 2)
      {
        ShopRmdFragment.scrollTimer(this.fragment).cancel();
        if (ShopRmdFragment.onScrollListener() != null)
          ShopRmdFragment.onScrollListener().onScrollStop();
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
