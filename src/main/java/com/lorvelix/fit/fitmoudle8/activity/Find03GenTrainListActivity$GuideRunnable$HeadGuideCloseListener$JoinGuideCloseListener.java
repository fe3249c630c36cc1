/*
 * Listens for the close of the join-course guide that HeadGuideCloseListener opens right after the
 * header guide closes. It reaches the activity through two parent links.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle8.widget.guide.UpgradeGuide;

class Find03GenTrainListActivity$GuideRunnable$HeadGuideCloseListener$JoinGuideCloseListener
  implements UpgradeGuide.OnGuideCloseListener
{
  final Find03GenTrainListActivity$GuideRunnable$HeadGuideCloseListener parent;

  Find03GenTrainListActivity$GuideRunnable$HeadGuideCloseListener$JoinGuideCloseListener(Find03GenTrainListActivity$GuideRunnable$HeadGuideCloseListener param1)
  {
    this.parent = param1;
  }

  /**
   * Stores the join-course guide name, so the null check in Find03GenTrainListActivity$GuideRunnable skips it
   * next time.
   */
  public void onClose(String paramString)
  {
    // The stored value equals the key; only whether a value exists is tested later.
    SharePreferenceUtils.putGuideName(this.parent.parent.activity, "joinCourse_guide", "joinCourse_guide");
  }
}
