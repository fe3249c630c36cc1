/*
 * Reacts to one cart item's checkbox change by recomputing the activity's edit state, select-all
 * box and totals.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.widget.CompoundButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ShopCartActivity$ItemCheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  final ShopCartActivity activity;

  ShopCartActivity$ItemCheckedChangeListener(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  @Instrumented
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    VdsAgent.onCheckedChanged(this, button, checked);
    // The button and its new value are not passed on; all three calls work from the activity's own
    // state, in the order edit state, select-all, totals.
    ShopCartActivity.refreshEditState(this.activity);
    ShopCartActivity.refreshAllCheck(this.activity);
    ShopCartActivity.showTotals(this.activity);
  }
}
