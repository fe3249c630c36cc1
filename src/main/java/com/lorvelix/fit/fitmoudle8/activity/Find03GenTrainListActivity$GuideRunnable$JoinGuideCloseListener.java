/*
 * Handles the close of the join-course guide when GuideRunnable shows it directly, because the
 * header guide was already recorded.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle8.widget.guide.UpgradeGuide;

class Find03GenTrainListActivity$GuideRunnable$JoinGuideCloseListener
  implements UpgradeGuide.OnGuideCloseListener
{
  final Find03GenTrainListActivity$GuideRunnable parent;

  Find03GenTrainListActivity$GuideRunnable$JoinGuideCloseListener(Find03GenTrainListActivity$GuideRunnable param2)
  {
    this.parent = param2;
  }

  /**
   * Marks the join guide as shown so run() does not show it again.
   */
  public void onClose(String paramString)
  {
    // Writes the same key and value as the chained listener, so either path leaves the same
    // record.
    SharePreferenceUtils.putGuideName(this.parent.activity, "joinCourse_guide", "joinCourse_guide");
  }
}
