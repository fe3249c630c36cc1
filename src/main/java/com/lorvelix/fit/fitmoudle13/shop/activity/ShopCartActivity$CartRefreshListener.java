/*
 * Reloads the cart when a pull-to-refresh fires, but only while the activity is still alive.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.os.Build;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;

class ShopCartActivity$CartRefreshListener
  implements OnRefreshListener
{
  final ShopCartActivity activity;

  ShopCartActivity$CartRefreshListener(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  public void onRefresh()
  {
    // isDestroyed exists only from API 17, so older devices use isFinishing as the liveness check
    // instead; either way loadCart is skipped for a closing activity.
    if (Build.VERSION.SDK_INT >= 17)
    {
      LogUtils.d("ShopCartActivity->onRefresh->:", this.activity.isDestroyed()+ "");
      if (!this.activity.isDestroyed())
        ShopCartActivity.loadCart(this.activity);
      return;
    }
    LogUtils.d("ShopCartActivity->onRefresh->:", this.activity.isFinishing()+ "");
    if (!this.activity.isFinishing())
      ShopCartActivity.loadCart(this.activity);
  }
}
