/*
 * Deferred task that asks the host to move the list to the bHeight offset that the comment menu
 * stored just before posting this runnable.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

class ContentCommentActivity$CommentMenuListener$MoveItemRunnable
  implements Runnable
{
  final ContentCommentActivity$CommentMenuListener outer;

  ContentCommentActivity$CommentMenuListener$MoveItemRunnable(ContentCommentActivity$CommentMenuListener paramOuter)
  {
    this.outer = paramOuter;
  }

  @Override
  public void run()
  {
    ContentCommentActivity.moveItemToPosition(this.outer.host, this.outer.host.bHeight);
  }
}
