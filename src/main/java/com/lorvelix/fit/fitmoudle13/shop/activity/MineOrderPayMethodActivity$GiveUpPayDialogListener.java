/*
 * Handles the give-up dialog opened by the pay page's back press: a non-positive button posts the
 * "give.up.payment" string event, opens MineOrderActivity and closes the pay page.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

import org.greenrobot.eventbus.EventBus;

class MineOrderPayMethodActivity$GiveUpPayDialogListener
  implements FitInterfaceUtils.DialogListener
{
  final MineOrderPayMethodActivity activity;

  MineOrderPayMethodActivity$GiveUpPayDialogListener(MineOrderPayMethodActivity activity)
  {
    this.activity = activity;
  }

  public void onDialogClick(DialogInterface dialog, int which)
  {
    // -1 is DialogInterface.BUTTON_POSITIVE, which leaves the user here. Any other button gives up
    // payment and opens the order list.
    if (which != -1)
    {
      EventBus.getDefault().post("give.up.payment");
      Intent intent = new Intent(this.activity, MineOrderActivity.class);
      this.activity.startActivity(intent);
      // finish runs after startActivity, so the order list replaces the pay page on the stack.
      this.activity.finish();
      AnimationUtil.pageJumpAnim(this.activity, 0);
    }
  }
}
