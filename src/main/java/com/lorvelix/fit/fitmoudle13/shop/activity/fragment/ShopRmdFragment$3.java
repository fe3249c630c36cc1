package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import android.support.v4.widget.NestedScrollView;

class ShopRmdFragment$3
  implements NestedScrollView.OnScrollChangeListener
{
  final ShopRmdFragment fragment;

  ShopRmdFragment$3(ShopRmdFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
  {
    // Reaching the bottom starts loading more items.
    if ((scrollY == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) && (ShopRmdFragment._access$600(this.fragment) != null) && (ShopRmdFragment._access$600(this.fragment).isLoadMoreEable()))
      ShopRmdFragment._access$600(this.fragment).setLoadingMore(true);
    if (ShopRmdFragment._access$700(this.fragment) != null)
      ShopRmdFragment._access$700(this.fragment).getTop();
    if (ShopRmdFragment._access$800(this.fragment) != null)
      ShopRmdFragment._access$800(this.fragment).getScrollY();
    if (ShopRmdFragment._access$900() != null)
      ShopRmdFragment._access$900().onScroll();
    ShopRmdFragment._access$1000(this.fragment);
  }
}
