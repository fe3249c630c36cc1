/*
 * Advances the flash-sale ViewPager one page every 5 seconds. Each run moves to the next adapter
 * page, wrapping to page 0 after the last one, and then posts itself again on the pager. The chain
 * ends when the reformer holds fewer than two flash-sale items or the pager or adapter is null.
 * setFlashSale and onDestroyView remove pending posts.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

class ShopRmdFragment$FlashSaleAutoScrollRunnable
  implements Runnable
{
  final ShopRmdFragment fragment;

  ShopRmdFragment$FlashSaleAutoScrollRunnable(ShopRmdFragment fragment)
  {
    this.fragment = fragment;
  }

  // Moves the banner to its next page and schedules itself again.
  public void run()
  {
    if ((ShopRmdFragment.reformer(this.fragment) != null) && (ShopRmdFragment.reformer(this.fragment).lstLimit.size() >= 2) && (ShopRmdFragment.mFlashSaleVP(this.fragment) != null) && (ShopRmdFragment.flashSaleAdapter(this.fragment) != null))
    {
      ShopRmdFragment.mFlashSaleVP(this.fragment).setCurrentItem((ShopRmdFragment.mFlashSaleVP(this.fragment).getCurrentItem() + 1) % ShopRmdFragment.flashSaleAdapter(this.fragment).getCount(), true);
      ShopRmdFragment.mFlashSaleVP(this.fragment).postDelayed(ShopRmdFragment.flashSaleRunnable(this.fragment), 5000L);
    }
  }
}
