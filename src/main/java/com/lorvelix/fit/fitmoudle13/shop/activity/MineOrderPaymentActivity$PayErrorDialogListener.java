/*
 * Reacts to a click on the payment-error dialog: unless the error code is "MESSAGE_14" or
 * "MESSAGE_17", it finishes the payment activity with page animation 1.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

class MineOrderPaymentActivity$PayErrorDialogListener
  implements FitInterfaceUtils.DialogListener
{
  final MineOrderPaymentActivity activity;
  final String errorCode;

  MineOrderPaymentActivity$PayErrorDialogListener(MineOrderPaymentActivity activity, String errorCode)
  {
    this.activity = activity;
    this.errorCode = errorCode;
  }

  /**
   * Every button index gives the same result; the code alone decides.
   */
  public void onDialogClick(DialogInterface dialog, int which)
  {
    // These error codes keep the user on the payment page
    if (("MESSAGE_14".equals(this.errorCode)) || ("MESSAGE_17".equals(this.errorCode)))
      return;
    this.activity.finish();
    AnimationUtil.pageJumpAnim(this.activity, 1);
  }
}
