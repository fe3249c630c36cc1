package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle13.shop.R;

class ShopCartActivity$7
  implements View.OnClickListener
{
  final ShopCartActivity activity;

  ShopCartActivity$7(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // Taps are ignored while a refresh is running, so the mode cannot switch in the middle of a
    // reload.
    if (ShopCartActivity._access$300(this.activity) != null && ShopCartActivity._access$300(this.activity).isRefreshing())
      return;
    // Toggle between edit mode and normal mode
    if (ShopCartActivity._access$600(this.activity))
    {
      // Leaving edit mode restores the label, re-enables pull-to-refresh and takes the adapter out
      // of edit mode.
      ShopCartActivity._access$602(this.activity, false);
      ShopCartActivity._access$1000(this.activity, R.string.edit);
      ShopCartActivity._access$000(this.activity);
      ShopCartActivity._access$300(this.activity).setRefreshEnabled(true);
      ShopCartActivity._access$500(this.activity).setEdit(false);
      return;
    }
    // Entering edit mode turns refresh off, so the list cannot be reloaded while items are being
    // edited.
    ShopCartActivity._access$602(this.activity, true);
    ShopCartActivity._access$1000(this.activity, R.string.finish);
    ShopCartActivity._access$000(this.activity);
    ShopCartActivity._access$300(this.activity).setRefreshEnabled(false);
    ShopCartActivity._access$500(this.activity).setEdit(true);
  }
}
