/*
 * Reacts to every scroll of the fragment's NestedScrollView. The bottom is matched by exact
 * equality: with 3000 px of content in a 1000 px view, only scrollY 2000 switches the popular
 * adapter into loading-more, and only while its load-more is enabled. Each event also reports
 * onScroll to the shared listener.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import android.support.v4.widget.NestedScrollView;

class ShopRmdFragment$ScrollChangeListener
  implements NestedScrollView.OnScrollChangeListener
{
  final ShopRmdFragment fragment;

  ShopRmdFragment$ScrollChangeListener(ShopRmdFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
  {
    // Reaching the bottom starts loading more items.
    if ((scrollY == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) && (ShopRmdFragment.populAdapter(this.fragment) != null) && (ShopRmdFragment.populAdapter(this.fragment).isLoadMoreEable()))
      ShopRmdFragment.populAdapter(this.fragment).setLoadingMore(true);
    if (ShopRmdFragment.mPopulTitle(this.fragment) != null)
      ShopRmdFragment.mPopulTitle(this.fragment).getTop();
    if (ShopRmdFragment.mScrollView(this.fragment) != null)
      ShopRmdFragment.mScrollView(this.fragment).getScrollY();
    if (ShopRmdFragment.onScrollListener() != null)
      ShopRmdFragment.onScrollListener().onScroll();
    // Each scroll event cancels and replaces the timer, so onScrollStop fires only after scroll
    // events stop arriving.
    ShopRmdFragment.startScrollTimer(this.fragment);
  }
}
