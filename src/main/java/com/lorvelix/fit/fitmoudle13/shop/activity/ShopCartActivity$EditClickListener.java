/*
 * Switches the cart between edit mode and normal mode on each click, keeping the activity's flag,
 * the label, the edit-state display, the refresh gesture and the adapter's mode in step.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle13.shop.R;

class ShopCartActivity$EditClickListener
  implements View.OnClickListener
{
  final ShopCartActivity activity;

  ShopCartActivity$EditClickListener(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // Clicks made while a refresh is running are ignored, so the mode cannot change while cart
    // data is reloading.
    if (ShopCartActivity.mSwipeToLoadLayout(this.activity) != null && ShopCartActivity.mSwipeToLoadLayout(this.activity).isRefreshing())
      return;
    // Toggle between edit mode and normal mode
    if (ShopCartActivity.isEdit(this.activity))
    {
      // Leaving edit mode shows the edit label again and turns pull-to-refresh back on.
      ShopCartActivity.setIsEdit(this.activity, false);
      ShopCartActivity.setEditLabel(this.activity, R.string.edit);
      ShopCartActivity.refreshEditState(this.activity);
      ShopCartActivity.mSwipeToLoadLayout(this.activity).setRefreshEnabled(true);
      ShopCartActivity.adapter(this.activity).setEdit(false);
      return;
    }
    // Entering edit mode turns off pull-to-refresh and switches the label to the finish string.
    ShopCartActivity.setIsEdit(this.activity, true);
    ShopCartActivity.setEditLabel(this.activity, R.string.finish);
    ShopCartActivity.refreshEditState(this.activity);
    ShopCartActivity.mSwipeToLoadLayout(this.activity).setRefreshEnabled(false);
    ShopCartActivity.adapter(this.activity).setEdit(true);
  }
}
