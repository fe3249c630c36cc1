package com.lorvelix.fit.fitmoudle8.activity;

import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle8.widget.guide.UpgradeGuide;

class Find03GenTrainListActivity$2$1$1
  implements UpgradeGuide.OnGuideCloseListener
{
  final Find03GenTrainListActivity$2$1 parent;

  Find03GenTrainListActivity$2$1$1(Find03GenTrainListActivity$2$1 param1)
  {
    this.parent = param1;
  }

  /**
   * Stores the join-course guide name, so the null check in Find03GenTrainListActivity$2 skips it
   * next time.
   */
  public void onClose(String paramString)
  {
    SharePreferenceUtils.putGuideName(this.parent.parent.activity, "joinCourse_guide", "joinCourse_guide");
  }
}
