/*
 * Lets the popular-recommendation adapter ask for its next page. onLoadMore calls
 * ShopRmdFragment.loadMoreRecommend, whose result is appended to the grid. The failure and success
 * callbacks do nothing.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;

class ShopRmdFragment$PopulLoadMoreListener
  implements SuperLoadMoreAdapter.OnLoadMoreListener
{
  final ShopRmdFragment fragment;

  ShopRmdFragment$PopulLoadMoreListener(ShopRmdFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onLoadFailed()
  {
  }

  public void onLoadMore()
  {
    ShopRmdFragment.loadMoreRecommend(this.fragment);
  }

  public void onLoadSucceed()
  {
  }
}
