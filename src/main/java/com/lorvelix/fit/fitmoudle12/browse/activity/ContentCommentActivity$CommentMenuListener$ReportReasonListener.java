/*
 * Turns a report-reason choice into a report request. The option index picks the reason text, and
 * the outer menu's flg picks whether the host's current item or its parent is reported. A progress
 * dialog is shown first, then the request goes through the host's presenter with the host as
 * callback.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle12.R;

class ContentCommentActivity$CommentMenuListener$ReportReasonListener
  implements FitInterfaceUtils.DialogListener
{
  final ContentCommentActivity$CommentMenuListener outer;

  ContentCommentActivity$CommentMenuListener$ReportReasonListener(ContentCommentActivity$CommentMenuListener paramOuter)
  {
    this.outer = paramOuter;
  }

  @Override
  public void onDialogClick(DialogInterface paramDialogInterface, int paramInt)
  {
    String str2;
    switch (paramInt)
    {
    case 1:
      str2 = this.outer.host.getString(R.string.h_38_2);
      break;
    case 2:
      str2 = this.outer.host.getString(R.string.h_38_3);
      break;
    case 3:
      str2 = this.outer.host.getString(R.string.h_38_4);
      break;
    case 4:
      str2 = this.outer.host.getString(R.string.h_38_5);
      break;
    // Unlisted options reuse the option 4 text but keep their own index as the report code, so
    // option 7 sends code "7".
    default:
      str2 = this.outer.host.getString(R.string.h_38_5);
      break;
    }
    this.outer.host.dialog.createProgressDialog(this.outer.host, this.outer.host.getString(R.string.wait_hint));
    String str3;
    // Flag "0" reports the item's own comment and author; any other flag, or null, reports the
    // parent's.
    if ("0".equals(this.outer.flg))
      str3 = this.outer.host.itemModel.commentId;
    else
      str3 = this.outer.host.itemModel.fatherCommentId;
    String str4;
    if ("0".equals(this.outer.flg))
      str4 = this.outer.host.itemModel.userId;
    else
      str4 = this.outer.host.itemModel.fatherUserId;
    RequestModel localRequestModel = new RequestModel();
    localRequestModel.commentId = str3;
    localRequestModel.reportUserId = str4;
    // Option 4 is sent with report code 0
    if (paramInt == 4)
      paramInt = 0;
    localRequestModel.reportCode = String.valueOf(paramInt);
    localRequestModel.reportComment = str2;
    ContentCommentActivity.presenter(this.outer.host).reportComment(localRequestModel, this.outer.host);
  }
}
