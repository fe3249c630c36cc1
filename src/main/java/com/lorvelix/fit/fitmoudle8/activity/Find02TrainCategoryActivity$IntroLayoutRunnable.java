/*
 * Positions the introLinear layout inside its RelativeLayout parent from measured heights, which
 * are only meaningful once the views have been laid out. If the intro icon and introLinear
 * together fit in the screen height minus 55 dp, introLinear goes below the icon with height -1
 * (match parent). Otherwise it is pinned to the parent bottom.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.util.CourseSharePreUtils;

import android.view.View;
class Find02TrainCategoryActivity$IntroLayoutRunnable
  implements Runnable
{
  final Find02TrainCategoryActivity activity;
  final LinearLayout introLinear;

  Find02TrainCategoryActivity$IntroLayoutRunnable(Find02TrainCategoryActivity paramFind02TrainCategoryActivity, LinearLayout paramLinearLayout)
  {
    this.activity = paramFind02TrainCategoryActivity;
    this.introLinear = paramLinearLayout;
  }

  public void run()
  {
    // content fits on screen: place the intro below the icon and fill the remaining height
    if (Find02TrainCategoryActivity.introIcon(this.activity).getHeight() + this.introLinear.getHeight() < BaseApplication.screenHeight - CompDeviceInfoUtils.convertOfDip(this.activity, 55.0F))
    {
      ((RelativeLayout.LayoutParams)this.introLinear.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.energy_course_intro_icn);
      ((RelativeLayout.LayoutParams)this.introLinear.getLayoutParams()).height = -1;
      // When curriculumType is "4" and the energy intro preference is still null,
      // energyIntroLayout is shown over a hidden courseList. Storing "0" afterwards makes later
      // runs skip it.
      if (("4".equals(Find02TrainCategoryActivity.curriculumType(this.activity))) && (StringUtils.isNull(CourseSharePreUtils.getEnergyIntroShowState(this.activity))))
      {
        Find02TrainCategoryActivity.energyIntroLayout(this.activity).setVisibility(View.VISIBLE);
        Find02TrainCategoryActivity.courseList(this.activity).setVisibility(View.INVISIBLE);
        CourseSharePreUtils.putEnergyIntroShowState(this.activity, "0");
      }
    }
    else
    {
      ((RelativeLayout.LayoutParams)this.introLinear.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }
    // The layout params were edited in place rather than set again, so a new layout pass must be
    // requested for the rules and height to apply.
    this.introLinear.requestLayout();
  }
}
