/*
 * Deferred task run after a further comment page loads. It sets the adapter's end state from the
 * reformer, where only a hasNextPage of exactly "1" keeps paging open, and clears the loading-more
 * flag.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import com.lorvelix.fit.fitmoudle12.browse.adapter.ContentCommentAdapter;

class ContentCommentActivity$NextPageEndRunnable
  implements Runnable
{
  final ContentCommentActivity host;

  ContentCommentActivity$NextPageEndRunnable(ContentCommentActivity paramContentCommentActivity)
  {
    this.host = paramContentCommentActivity;
  }

  @Override
  public void run()
  {
    // Both the adapter and the reformer must exist; otherwise the task does nothing and the
    // loading-more flag stays as it was.
    if ((ContentCommentActivity.adapter(this.host) != null) && (this.host.commentReformer != null))
    {
      ContentCommentAdapter localContentCommentAdapter = ContentCommentActivity.adapter(this.host);
      boolean bool;
      if (!"1".equals(this.host.commentReformer.hasNextPage))
        bool = true;
      else
        bool = false;
      localContentCommentAdapter.setEnd(bool);
      ContentCommentActivity.adapter(this.host).setLoadingMore(false);
    }
  }
}
