/*
 * Handles the choice made in the freeze-reason dialog that the admin menu opens. It shows a
 * progress dialog, picks the user to freeze from the host's current item, and sends a signed
 * freeze request through the host's presenter, with the host also passed as the callback target.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle12.R;

class ContentCommentActivity$AdminMenuListener$FreezeReasonListener
  implements FitInterfaceUtils.DialogListener
{
  final ContentCommentActivity$AdminMenuListener outer;

  ContentCommentActivity$AdminMenuListener$FreezeReasonListener(ContentCommentActivity$AdminMenuListener paramOuter)
  {
    this.outer = paramOuter;
  }

  @Override
  public void onDialogClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.outer.host.dialog.createProgressDialog(this.outer.host, this.outer.host.getString(R.string.wait_hint));
    String str1;
    // A flag of "2" on the admin menu selects the item's own user; any other flag, or null,
    // selects the parent comment's user.
    if ("2".equals(this.outer.flg))
      str1 = this.outer.host.itemModel.userId;
    else
      str1 = this.outer.host.itemModel.fatherUserId;
    RequestModel localRequestModel = new RequestModel();
    localRequestModel.freezeUserId = str1;
    // The clicked option index is sent as the freeze code unchanged, so option 3 gives "3".
    localRequestModel.freezeCode = String.valueOf(paramInt);
    // The signature is the upper-cased MD5 of the logged-in user's id, the frozen user's id and
    // the native sign base string, joined in that order.
    localRequestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + str1 + NdkUtils.getSignBaseUrl()).toUpperCase();
    ContentCommentActivity.presenter(this.outer.host).freezeUser(localRequestModel, this.outer.host);
  }
}
