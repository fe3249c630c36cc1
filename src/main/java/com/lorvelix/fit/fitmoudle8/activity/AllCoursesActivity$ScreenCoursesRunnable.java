package com.lorvelix.fit.fitmoudle8.activity;

import com.lorvelix.fit.middlelib.MiddleManager;

class AllCoursesActivity$ScreenCoursesRunnable
  implements Runnable
{
  final AllCoursesActivity activity;

  AllCoursesActivity$ScreenCoursesRunnable(AllCoursesActivity paramAllCoursesActivity)
  {
    this.activity = paramAllCoursesActivity;
  }

  /**
   * Requests course screening with the current curriculumReformer value and passes the activity itself.
   */
  public void run()
  {
    MiddleManager.getInstance().getFindPresenterImpl(this.activity, null).sereenCurriculumInfo(AllCoursesActivity.curriculumReformer(this.activity), this.activity);
  }
}
