/*
 * When run, this finds the week page the pager is showing and starts a flip animation on each day
 * cell whose today image is visible, turning its day layout over to its finished layout. The
 * finished layout and this runnable go to a flip-finish listener that acts when the animation
 * ends. Any exception in the lookup or the loop is logged, and the rest of the pass is skipped.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.widget.FatCampFlipAnimation;
import com.lorvelix.fit.fitmoudle7.customize.widget.FatCampWeekView;

class FatCampDetailActivity$DayFlipRunnable
  implements Runnable
{
  /**
   * Outer activity whose pager, week views and context every run reads.
   */
  final FatCampDetailActivity activity;

  FatCampDetailActivity$DayFlipRunnable(FatCampDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    try
    {
      // The list from weekViewList is indexed by the pager's current item, so the two must keep the
      // same order and length.
      int currentItem = FatCampDetailActivity.viewPager(this.activity).getCurrentItem();
      LinearLayout linearLayout = (LinearLayout)FatCampDetailActivity.weekViewList(this.activity).get(currentItem).findViewById(R.id.linearLayout);
      int i = 0;
      // Each child of the week row is one day cell, and every cell is checked, so several could
      // flip in one pass.
      while (i < linearLayout.getChildCount())
      {
        View childView = linearLayout.getChildAt(i);
        RelativeLayout dayLayout = (RelativeLayout)childView.findViewById(R.id.fat_camp_day_layout);
        ImageView todayImage = (ImageView)childView.findViewById(R.id.fat_camp_today_img);
        RRelativeLayout dayFinishedLayout = (RRelativeLayout)childView.findViewById(R.id.fat_camp_day_finished);
        // Flip today's cell over to its finished state
        if (todayImage.getVisibility() == View.VISIBLE)
          new FatCampFlipAnimation(this.activity, dayLayout, dayFinishedLayout, new FatCampDetailActivity$DayFlipRunnable$FlipFinishListener(this, dayFinishedLayout)).flipAnimationStart();
        i++;
      }
    }
    catch (Exception e)
    {
      LogUtils.e(e);
    }
  }
}
