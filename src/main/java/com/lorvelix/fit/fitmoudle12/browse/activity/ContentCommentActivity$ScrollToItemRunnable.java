/*
 * Deferred task that smoothly scrolls the recycler view to the position the given model holds in
 * the host's allList.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import com.lorvelix.fit.common.model.NewHotCommentModel;

class ContentCommentActivity$ScrollToItemRunnable
  implements Runnable
{
  final ContentCommentActivity host;
  final NewHotCommentModel model;

  ContentCommentActivity$ScrollToItemRunnable(ContentCommentActivity paramContentCommentActivity, NewHotCommentModel paramNewHotCommentModel)
  {
    this.host = paramContentCommentActivity;
    this.model = paramNewHotCommentModel;
  }

  @Override
  public void run()
  {
    int i = this.host.allList.indexOf(this.model);
    // indexOf matches by equals and gives -1 when the model is no longer in the list, so a removed
    // item causes no scroll.
    if (i >= 0)
      ContentCommentActivity.recyclerView(this.host).smoothScrollToPosition(i);
  }
}
