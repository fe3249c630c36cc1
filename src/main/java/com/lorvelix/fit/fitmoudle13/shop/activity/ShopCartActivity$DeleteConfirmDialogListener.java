/*
 * Handles the batch-delete confirmation dialog: a positive answer asks the held ShopCartActivity
 * to delete every item ticked in edit mode, while any other button leaves the cart unchanged.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

class ShopCartActivity$DeleteConfirmDialogListener
  implements FitInterfaceUtils.DialogListener
{
  /**
   * The activity whose deleteChecked runs.
   */
  final ShopCartActivity activity;

  ShopCartActivity$DeleteConfirmDialogListener(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  public void onDialogClick(DialogInterface dialogInterface, int which)
  {
    // -1 is DialogInterface.BUTTON_POSITIVE, so only the positive button triggers deleteChecked.
    if (which != -1)
      return;
    ShopCartActivity.deleteChecked(this.activity);
  }
}
