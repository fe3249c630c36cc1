/*
 * Runs when the header guide closes. It stores a value under the header guide key and, if the join
 * guide is still pending, chains straight into the join guide on joinBtn.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.widget.guide.UpgradeGuide;

import android.view.View;
class Find03GenTrainListActivity$GuideRunnable$HeadGuideCloseListener
  implements UpgradeGuide.OnGuideCloseListener
{
  final Find03GenTrainListActivity$GuideRunnable parent;
  /**
   * Join guide preference value as read before the header guide was shown; StringUtils.isNull on
   * it means the join guide has not been recorded.
   */
  final String joinClassGuide;

  Find03GenTrainListActivity$GuideRunnable$HeadGuideCloseListener(Find03GenTrainListActivity$GuideRunnable param2, String paramString)
  {
    this.parent = param2;
    this.joinClassGuide = paramString;
  }

  public void onClose(String paramString)
  {
    // GuideRunnable checks this key with StringUtils.isNull, so storing a value here stops the
    // header guide from showing on later runs.
    SharePreferenceUtils.putGuideName(this.parent.activity, "moreCourse_head_guide", "moreCourse_head_guide");
    // The join guide needs the joinBtn view to be visible and to hold exactly the
    // join_train_hint text.
    if ((StringUtils.isNull(this.joinClassGuide)) && (Find03GenTrainListActivity.joinBtn(this.parent.activity).getVisibility() == View.VISIBLE) && (this.parent.activity.getResources().getString(R.string.join_train_hint).equals(Find03GenTrainListActivity.joinBtn(this.parent.activity).getText())))
      UpgradeGuide.showGuideUi1(Find03GenTrainListActivity.joinBtn(this.parent.activity), this.parent.activity, 4, new Find03GenTrainListActivity$GuideRunnable$HeadGuideCloseListener$JoinGuideCloseListener(this));
  }
}
