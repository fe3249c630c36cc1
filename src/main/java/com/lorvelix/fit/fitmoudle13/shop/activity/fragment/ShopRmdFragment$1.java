package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

class ShopRmdFragment$1
  implements Runnable
{
  final ShopRmdFragment fragment;

  ShopRmdFragment$1(ShopRmdFragment fragment)
  {
    this.fragment = fragment;
  }

  // Moves the banner to its next page and schedules itself again.
  public void run()
  {
    if ((ShopRmdFragment._access$000(this.fragment) != null) && (ShopRmdFragment._access$000(this.fragment).lstLimit.size() >= 2) && (ShopRmdFragment._access$100(this.fragment) != null) && (ShopRmdFragment._access$200(this.fragment) != null))
    {
      ShopRmdFragment._access$100(this.fragment).setCurrentItem((ShopRmdFragment._access$100(this.fragment).getCurrentItem() + 1) % ShopRmdFragment._access$200(this.fragment).getCount(), true);
      ShopRmdFragment._access$100(this.fragment).postDelayed(ShopRmdFragment._access$300(this.fragment), 5000L);
    }
  }
}
