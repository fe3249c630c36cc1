/*
 * Handles the confirm dialog that appears when the renewal dialog's close button is tapped,
 * closing the renewal dialog on the negative button.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

class FatCampDetailActivity$RenewalCloseClickListener$CloseConfirmListener
  implements FitInterfaceUtils.DialogListener
{
  /**
   * The owning close listener, kept to reach its activity and so the renewal dialog.
   */
  final FatCampDetailActivity$RenewalCloseClickListener listener;

  FatCampDetailActivity$RenewalCloseClickListener$CloseConfirmListener(FatCampDetailActivity$RenewalCloseClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onDialogClick(DialogInterface dialogInterface, int which)
  {
    // Only the negative button (-2) dismisses the object from renewalDialog. Any other button does
    // nothing here.
    if (which == -2)
      FatCampDetailActivity.renewalDialog(this.listener.activity).dismiss();
  }
}
