/*
 * Dialog callback whose onDialogClick ignores every button, so picking any option sets off no
 * further cart action.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

class ShopCartActivity$ErrorDialogListener
  implements FitInterfaceUtils.DialogListener
{
  final ShopCartActivity activity;

  ShopCartActivity$ErrorDialogListener(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Both parameters are unused.
   */
  public void onDialogClick(DialogInterface dialogInterface, int which)
  {
  }
}
