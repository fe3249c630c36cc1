/*
 * Switches the collection screen's toolbar between a titled, colored bar and an untitled one,
 * according to the total distance the RecyclerView has scrolled.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.support.v7.widget.RecyclerView;

import com.lorvelix.fit.common.reformer.GrpReformer;
import com.lorvelix.fit.fitmoudle8.R;

class Find02TrainCollectionActivity$ToolbarScrollListener extends RecyclerView.OnScrollListener
{
  final Find02TrainCollectionActivity activity;
  /**
   * Net vertical scroll since this listener was created, starting at 0.
   */
  private int totalDy = 0;
  final GrpReformer grpReformer;

  Find02TrainCollectionActivity$ToolbarScrollListener(Find02TrainCollectionActivity paramFind02TrainCollectionActivity, GrpReformer paramGrpReformer)
  {
    this.activity = paramFind02TrainCollectionActivity;
    this.grpReformer = paramGrpReformer;
  }

  public void onScrollStateChanged(RecyclerView paramRecyclerView, int paramInt)
  {
    super.onScrollStateChanged(paramRecyclerView, paramInt);
  }

  public void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2)
  {
    super.onScrolled(paramRecyclerView, paramInt1, paramInt2);
    // The deltas are negated and summed; e.g. scrolling down 120 and then 200 px gives -320, past
    // the threshold.
    this.totalDy -= paramInt2;
    // Beyond 300 px in either direction, the plan name from grpReformer becomes the title on
    // color_313131. At 300 or less, the title is cleared.
    if (Math.abs(this.totalDy) > 300)
    {
      Find02TrainCollectionActivity.toolbar(this.activity).setAppTitle(this.grpReformer._planModel.planName);
      Find02TrainCollectionActivity.toolbar(this.activity).setToolbarBg(R.color.color_313131);
      return;
    }
    Find02TrainCollectionActivity.toolbar(this.activity).setAppTitle("");
    Find02TrainCollectionActivity.toolbar(this.activity).setToolbarBg(17170445);
  }
}
