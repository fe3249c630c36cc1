/*
 * Handles pull-to-refresh. It calls setMoveByUser(false) on the banner when one exists, then
 * ShopRmdFragment.refreshRecommend, which marks the next result as a replacement and requests the
 * data again.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;

class ShopRmdFragment$RecommendRefreshListener
  implements OnRefreshListener
{
  final ShopRmdFragment fragment;

  ShopRmdFragment$RecommendRefreshListener(ShopRmdFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onRefresh()
  {
    if (ShopRmdFragment.mBannerView(this.fragment) != null)
      ShopRmdFragment.mBannerView(this.fragment).setMoveByUser(false);
    ShopRmdFragment.refreshRecommend(this.fragment);
  }
}
