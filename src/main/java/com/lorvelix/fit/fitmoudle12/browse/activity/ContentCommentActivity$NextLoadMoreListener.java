/*
 * Set by showComments on every adapter after the first. It does the same as the first-load
 * listener: each request goes to loadMore, which pages only when the list ends in newest comments.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;

/**
 * Paging listener; only onLoadMore acts, and load failure and success are ignored
 */
class ContentCommentActivity$NextLoadMoreListener
  implements SuperLoadMoreAdapter.OnLoadMoreListener
{
  final ContentCommentActivity host;

  ContentCommentActivity$NextLoadMoreListener(ContentCommentActivity paramContentCommentActivity)
  {
    this.host = paramContentCommentActivity;
  }

  @Override
  public void onLoadFailed()
  {
  }

  @Override
  public void onLoadMore()
  {
    this.host.loadMore();
  }

  @Override
  public void onLoadSucceed()
  {
  }
}
