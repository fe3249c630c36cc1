/*
 * Handles the admin action menu for a comment. Option 1 deletes a comment, option 2 opens a
 * freeze-reason dialog whose choice goes to the nested freeze listener, and any other option does
 * nothing. For both actions, the flg given at construction decides whether the host's current item
 * or its parent comment is the target.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentDialog;

class ContentCommentActivity$AdminMenuListener
  implements FitInterfaceUtils.DialogListener
{
  final ContentCommentActivity host;
  /**
   * Compared against "2", which targets the item's own comment and user; any other value,
   * including null, targets the parent's.
   */
  final String flg;

  ContentCommentActivity$AdminMenuListener(ContentCommentActivity paramContentCommentActivity, String paramString)
  {
    this.host = paramContentCommentActivity;
    this.flg = paramString;
  }

  @Override
  public void onDialogClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (paramInt)
    {
    case 1:
      this.host.dialog.createProgressDialog(this.host, this.host.getString(R.string.wait_hint));
      String str1;
      if ("2".equals(this.flg))
        str1 = this.host.itemModel.userId;
      else
        str1 = this.host.itemModel.fatherUserId;
      String str2;
      if ("2".equals(this.flg))
        str2 = this.host.itemModel.commentId;
      else
        str2 = this.host.itemModel.fatherCommentId;
      RequestModel localRequestModel = new RequestModel();
      localRequestModel.deleteUserId = str1;
      localRequestModel.commentId = str2;
      // Unlike the freeze signature, this one hashes the logged-in user id with the comment id,
      // not the user id, and is upper-cased.
      localRequestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + str2 + NdkUtils.getSignBaseUrl()).toUpperCase();
      ContentCommentActivity.presenter(this.host).deleteComment(localRequestModel, this.host);
      return;
    case 2:
      // The freeze listener reads host and flg back through this instance, so the freeze acts on
      // the same target this menu was opened for.
      new CommentDialog().createReportDialog(new ContentCommentActivity$AdminMenuListener$FreezeReasonListener(this), this.host, this.host.getString(R.string.h_41_1), "2");
      return;
    default:
      return;
    }
  }
}
