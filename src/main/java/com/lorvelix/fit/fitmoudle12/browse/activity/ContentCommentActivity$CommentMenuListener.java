/*
 * Dispatches a comment menu: reply, open the full dialogue, report, or delete. Reply stores a
 * scroll target on the host and opens the input view. After a delay it posts a runnable that moves
 * the list. Report hands off to the nested report-reason listener. The view is the clicked row and
 * model is its comment, while delete reads the host's itemModel instead.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentDialog;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentInputCustomView;

class ContentCommentActivity$CommentMenuListener
  implements FitInterfaceUtils.DialogListener
{
  final ContentCommentActivity host;
  /**
   * Flag "0" targets the item itself, and "1" adds a 16dp offset in reply; because the two checks
   * differ, "1" targets the parent with the offset and any other value targets the parent without
   * it.
   */
  final String flg;
  final NewHotCommentModel model;
  final View view;

  ContentCommentActivity$CommentMenuListener(ContentCommentActivity paramContentCommentActivity, View paramView, String paramString, NewHotCommentModel paramNewHotCommentModel)
  {
    this.host = paramContentCommentActivity;
    this.view = paramView;
    this.flg = paramString;
    this.model = paramNewHotCommentModel;
  }

  @Override
  public void onDialogClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (paramInt)
    {
    case 0:
      int[] arrayOfInt = new int[2];
      this.view.getLocationOnScreen(arrayOfInt);
      ContentCommentActivity localContentCommentActivity = this.host;
      // Bottom edge of the row on screen is its top y plus its height, so a top of 600 and a
      // height of 120 give 720 before any offset.
      int i = this.view.getHeight() + arrayOfInt[1];
      int j = 0;
      if ("1".equals(this.flg))
        j = CompDeviceInfoUtils.convertOfDip(this.host, 16.0F);
      localContentCommentActivity.bHeight = (j + i);
      CommentInputCustomView localCommentInputCustomView = ContentCommentActivity.comment_input_view(this.host);
      ContentCommentActivity localContentCommentActivity2 = this.host;
      String str;
      if ("0".equals(this.flg))
        str = this.model.userName;
      else
        str = this.model.fatherUserName;
      // The prefilled name is the item author's for flag "0", otherwise the parent author's.
      localCommentInputCustomView.initInPutView(localContentCommentActivity2, "1", str);
      // The move runs 350 ms later on the looper of the thread that created this handler, and it
      // reads bHeight as set above.
      new Handler().postDelayed(new ContentCommentActivity$CommentMenuListener$MoveItemRunnable(this), 350L);
      return;
    case 1:
      Intent localIntent = new Intent(this.host, ContentAllDialogueActivity.class);
      localIntent.putExtra("tpc.id", ContentCommentActivity.tpcId(this.host));
      localIntent.putExtra("tpc.type", ContentCommentActivity.tpcType(this.host));
      // The dialogue id comes from the clicked model, while the topic id and type come from the
      // host.
      localIntent.putExtra("dialogue.id", this.model.dialogueId);
      this.host.startActivity(localIntent);
      AnimationUtil.pageJumpAnim(this.host, 0);
      return;
    case 2:
      new CommentDialog().createReportDialog(new ContentCommentActivity$CommentMenuListener$ReportReasonListener(this), this.host, this.host.getString(R.string.h_38_1), "0");
      return;
    case 3:
      this.host.dialog.createProgressDialog(this.host, this.host.getString(R.string.wait_hint));
      String str1;
      if ("0".equals(this.flg))
        str1 = this.host.itemModel.userId;
      else
        str1 = this.host.itemModel.fatherUserId;
      String str2;
      if ("0".equals(this.flg))
        str2 = this.host.itemModel.commentId;
      else
        str2 = this.host.itemModel.fatherCommentId;
      RequestModel localRequestModel = new RequestModel();
      localRequestModel.deleteUserId = str1;
      localRequestModel.commentId = str2;
      // As in the admin menu, the signature hashes the logged-in user id with the comment id and
      // is upper-cased.
      localRequestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + str2 + NdkUtils.getSignBaseUrl()).toUpperCase();
      ContentCommentActivity.presenter(this.host).deleteComment(localRequestModel, this.host);
      return;
    default:
      return;
    }
  }
}
