package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

class ShopCartActivity$10
  implements FitInterfaceUtils.DialogListener
{
  final ShopCartActivity activity;

  ShopCartActivity$10(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Does nothing for any button index, so the dialog has no action.
   */
  public void onDialogClick(DialogInterface dialogInterface, int which)
  {
  }
}
