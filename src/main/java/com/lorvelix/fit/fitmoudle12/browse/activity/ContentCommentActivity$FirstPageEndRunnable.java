/*
 * Deferred task run after the first comment page loads. It marks the adapter as ended unless the
 * reformer's hasNextPage is exactly "1", and it clears the adapter's loading-more flag.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import com.lorvelix.fit.fitmoudle12.browse.adapter.ContentCommentAdapter;

class ContentCommentActivity$FirstPageEndRunnable
  implements Runnable
{
  final ContentCommentActivity host;

  ContentCommentActivity$FirstPageEndRunnable(ContentCommentActivity paramContentCommentActivity)
  {
    this.host = paramContentCommentActivity;
  }

  @Override
  public void run()
  {
    // If the adapter or reformer is still null, nothing changes, and the loading-more flag keeps
    // its previous value.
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
