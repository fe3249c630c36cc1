/*
 * Shows or hides a pinned title on each scroll event by comparing the window positions of the
 * title and an anchor view.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle.widget.CustomScrollView;

import android.view.View;
class FitLocalMusicActivity$PinnedTitleScrollListener
  implements CustomScrollView.ScrollViewListener
{
  final FitLocalMusicActivity activity;

  FitLocalMusicActivity$PinnedTitleScrollListener(FitLocalMusicActivity activity)
  {
    this.activity = activity;
  }

  public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY)
  {
    int[] titleLocation = new int[2];
    int[] anchorLocation = new int[2];
    // Both positions are window coordinates, so they stay comparable however far the view has
    // scrolled. For example, with the title at y 120 and the anchor at y 300 the title stays
    // hidden; once the anchor reaches 120 it shows.
    FitLocalMusicActivity.pinnedTitle(this.activity).getLocationInWindow(titleLocation);
    FitLocalMusicActivity.localAnchor(this.activity).getLocationInWindow(anchorLocation);
    // Show the pinned title once the anchor view has scrolled up to it
    if (anchorLocation[1] <= titleLocation[1])
    {
      FitLocalMusicActivity.pinnedTitle(this.activity).setVisibility(View.VISIBLE);
      FitLocalMusicActivity.pinnedTitle(this.activity).setText(StringUtils.getStringResources(R.string.b_84_2));
      return;
    }
    // INVISIBLE keeps the title's layout space, so views around it do not shift as it toggles.
    FitLocalMusicActivity.pinnedTitle(this.activity).setVisibility(View.INVISIBLE);
  }
}
