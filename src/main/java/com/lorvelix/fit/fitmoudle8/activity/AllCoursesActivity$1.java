package com.lorvelix.fit.fitmoudle8.activity;

import com.lorvelix.fit.middlelib.MiddleManager;

class AllCoursesActivity$1
  implements Runnable
{
  final AllCoursesActivity activity;

  AllCoursesActivity$1(AllCoursesActivity paramAllCoursesActivity)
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
