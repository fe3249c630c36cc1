package com.lorvelix.fit.fitmoudle12.browse.activity;

class ContentCommentActivity$6$1
  implements Runnable
{
  final ContentCommentActivity$6 outer;

  ContentCommentActivity$6$1(ContentCommentActivity$6 paramOuter)
  {
    this.outer = paramOuter;
  }

  @Override
  public void run()
  {
    // Runs after the 350 ms delay, using the bHeight computed just before the post
    ContentCommentActivity.moveItemToPosition(this.outer.host, this.outer.host.bHeight);
  }
}
