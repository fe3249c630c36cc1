/*
 * Hides the soft keyboard of screenView's edit text on any touch of the attached view, without
 * handling the touch itself.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

class AllCoursesActivity$CourseListTouchListener
  implements View.OnTouchListener
{
  final AllCoursesActivity activity;

  AllCoursesActivity$CourseListTouchListener(AllCoursesActivity paramAllCoursesActivity)
  {
    this.activity = paramAllCoursesActivity;
  }

  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    CompDeviceInfoUtils.hideSoftInput(this.activity, AllCoursesActivity.screenView(this.activity).getEdit_text());
    // Returning false leaves the event unconsumed, so the touched view still gets its normal
    // scroll or click handling.
    return false;
  }
}
