/*
 * Dialog callback that puts the cart's swipe layout into its refreshing state when any dialog
 * option is chosen.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

class ShopCartActivity$InventoryDialogListener
  implements FitInterfaceUtils.DialogListener
{
  final ShopCartActivity activity;

  ShopCartActivity$InventoryDialogListener(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  public void onDialogClick(DialogInterface dialogInterface, int which)
  {
    // The which index is never checked, so every option does the same thing; a null layout turns
    // the click into a no-op.
    if (ShopCartActivity.mSwipeToLoadLayout(this.activity) == null)
      return;
    ShopCartActivity.mSwipeToLoadLayout(this.activity).setRefreshing(true);
  }
}
