/*
 * Hides the soft keyboard of the activity's screenView edit text when the attached view is
 * touched, and lets the touch continue.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

class AllCoursesActivity$NoNetworkTouchListener
  implements View.OnTouchListener
{
  final AllCoursesActivity activity;

  AllCoursesActivity$NoNetworkTouchListener(AllCoursesActivity paramAllCoursesActivity)
  {
    this.activity = paramAllCoursesActivity;
  }

  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    CompDeviceInfoUtils.hideSoftInput(this.activity, AllCoursesActivity.screenView(this.activity).getEdit_text());
    // Returning false leaves the event unconsumed, so the touched view still reacts to it.
    return false;
  }
}
