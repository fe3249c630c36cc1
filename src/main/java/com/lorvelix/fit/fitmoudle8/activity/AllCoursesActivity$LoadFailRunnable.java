package com.lorvelix.fit.fitmoudle8.activity;

import com.lorvelix.fit.common.utils.ToastUtils;

import android.view.View;
class AllCoursesActivity$LoadFailRunnable
  implements Runnable
{
  final AllCoursesActivity activity;
  final Object strMsg;

  AllCoursesActivity$LoadFailRunnable(AllCoursesActivity paramAllCoursesActivity, Object paramObject)
  {
    this.activity = paramAllCoursesActivity;
    this.strMsg = paramObject;
  }

  /**
   * Only String messages are toasted; null and other types are ignored. The loadingView view
   * becomes invisible but keeps its layout space.
   */
  public void run()
  {
    if ((this.strMsg != null) && ((this.strMsg instanceof String)))
      ToastUtils.makeToast(this.activity, (String)this.strMsg);
    if (AllCoursesActivity.loadingView(this.activity) != null)
      AllCoursesActivity.loadingView(this.activity).setVisibility(View.INVISIBLE);
  }
}
