/*
 * Listens to the challenge list's ViewPager and loads data for the page it comes to rest on.
 * onPageScrollStateChanged copies each scroll state into the activity's viewPagerState field, and
 * onPageScrolled reads that field back, so the two callbacks share it. When the pager stops
 * exactly on page 0 or 1, the matching item view's loader runs after a 10 ms delay.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.os.Handler;
import android.support.v4.view.ViewPager;

class MyOnPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final Task01NewChallengesListActivity activity;

  MyOnPageChangeListener(Task01NewChallengesListActivity activity)
  {
    this.activity = activity;
  }

  public void onPageScrollStateChanged(int viewPagerState)
  {
    activity.viewPagerState = viewPagerState;
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    // Load the page's data only once scrolling has settled on it
    if ((activity.viewPagerState == 1) || (positionOffset != 0.0F) || (positionOffsetPixels != 0))
      return;
    // Only positions 0 and 1 have loaders. Any other settled page loads nothing.
    switch (position)
    {
    case 0:
      new Handler().postDelayed(new Runnable()
      {
        public void run()
        {
          activity.allChallengesItemView.getAllChallengesData();
        }
      }
      , 10L);
      return;
    case 1:
      new Handler().postDelayed(new Runnable()
      {
        public void run()
        {
          activity.mineChallengesItemView.getMineChallengesData();
        }
      }
      , 10L);
      return;
    default:
      return;
    }
  }

  public void onPageSelected(int position)
  {
  }
}
