/*
 * Deferred task that requests the first comment page for the host's topic id and type with an
 * empty comment id. If the host has no presenter yet, it first creates one and stores it on the
 * host.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;

class ContentCommentActivity$LoadCommentsRunnable
  implements Runnable
{
  final ContentCommentActivity host;

  ContentCommentActivity$LoadCommentsRunnable(ContentCommentActivity paramContentCommentActivity)
  {
    this.host = paramContentCommentActivity;
  }

  @Override
  public void run()
  {
    RequestModel localRequestModel = new RequestModel();
    localRequestModel.tpcId = ContentCommentActivity.tpcId(this.host);
    localRequestModel.tpcType = ContentCommentActivity.tpcType(this.host);
    localRequestModel.commentId = "";
    ContentCommentActivity localContentCommentActivity = this.host;
    PresenterImpl localPresenterImpl2;
    // Creating the presenter lazily here means the call below never sees a null presenter, and
    // later callers reuse the one stored on the host.
    if (ContentCommentActivity.presenter(this.host) == null)
      localPresenterImpl2 = new PresenterImpl(this.host);
    else
      localPresenterImpl2 = ContentCommentActivity.presenter(this.host);
    ContentCommentActivity.setPresenter(localContentCommentActivity, localPresenterImpl2);
    ContentCommentActivity.presenter(this.host).getCommentList(localRequestModel, this.host);
  }
}
