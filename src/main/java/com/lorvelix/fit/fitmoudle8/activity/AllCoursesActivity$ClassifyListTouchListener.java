/*
 * Hides the soft keyboard of the activity's screenView edit text whenever the attached view is
 * touched, and lets the touch carry on.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

class AllCoursesActivity$ClassifyListTouchListener
  implements View.OnTouchListener
{
  final AllCoursesActivity activity;

  AllCoursesActivity$ClassifyListTouchListener(AllCoursesActivity paramAllCoursesActivity)
  {
    this.activity = paramAllCoursesActivity;
  }

  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    CompDeviceInfoUtils.hideSoftInput(this.activity, AllCoursesActivity.screenView(this.activity).getEdit_text());
    // Returning false leaves the event unconsumed, so the touched view still scrolls or clicks as
    // usual.
    return false;
  }
}
