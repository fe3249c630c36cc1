package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

class ShopCartActivity$ItemLongClickListener$DeleteOptionListener
  implements FitInterfaceUtils.DialogListener
{
  final ShopCartActivity$ItemLongClickListener outer;
  final int position;

  ShopCartActivity$ItemLongClickListener$DeleteOptionListener(ShopCartActivity$ItemLongClickListener outer, int position)
  {
    this.outer = outer;
    this.position = position;
  }

  public void onDialogClick(DialogInterface dialogInterface, int which)
  {
    // Only the first option (index 0) acts, passing the long-pressed position to deleteItem.
    // Other options do nothing.
    if (which != 0)
      return;
    ShopCartActivity.deleteItem(this.outer.activity, this.position);
  }
}
