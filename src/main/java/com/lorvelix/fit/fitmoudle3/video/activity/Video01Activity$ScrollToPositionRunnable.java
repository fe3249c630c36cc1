/*
 * Scrolls the action list to the activity's scrollPosition and refreshes the adapter.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

class Video01Activity$ScrollToPositionRunnable
  implements Runnable
{
  final Video01Activity activity;

  Video01Activity$ScrollToPositionRunnable(Video01Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // Positions at or past the item count are skipped, for example position 5 in a 5-item list.
    if (Video01Activity.scrollPosition(this.activity) >= Video01Activity.video01Adapter(this.activity).getCount())
      return;
    this.activity.recyclerView.smoothScrollToPosition(Video01Activity.scrollPosition(this.activity));
    Video01Activity.video01Adapter(this.activity).notifyDataSetHasChanged();
  }
}
