package com.lorvelix.fit.fitmoudle8.activity;

import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.widget.guide.UpgradeGuide;

import android.view.View;
class Find03GenTrainListActivity$GuideRunnable
  implements Runnable
{
  final Find03GenTrainListActivity activity;

  Find03GenTrainListActivity$GuideRunnable(Find03GenTrainListActivity paramFind03GenTrainListActivity)
  {
    this.activity = paramFind03GenTrainListActivity;
  }

  public void run()
  {
    // A null stored name means that guide has not been recorded as closed yet.
    String str1 = SharePreferenceUtils.getGuideName(this.activity, "moreCourse_head_guide");
    String str2 = SharePreferenceUtils.getGuideName(this.activity, "joinCourse_guide");
    // show the header guide first; the join guide follows once it is closed
    if (StringUtils.isNull(str1))
    {
      UpgradeGuide.showGuideUi1(Find03GenTrainListActivity.headerView(this.activity), this.activity, 3, new Find03GenTrainListActivity$GuideRunnable$HeadGuideCloseListener(this, str2));
    }
    else if ((StringUtils.isNull(str2)) && (Find03GenTrainListActivity.joinBtn(this.activity).getVisibility() == View.VISIBLE) && (this.activity.getResources().getString(R.string.join_train_hint).equals(Find03GenTrainListActivity.joinBtn(this.activity).getText())))
    {
      // Reached only when the header guide was already recorded. It uses the same visibility and
      // text checks as the chained path in Find03GenTrainListActivity$GuideRunnable$HeadGuideCloseListener.
      UpgradeGuide.showGuideUi1(Find03GenTrainListActivity.joinBtn(this.activity), this.activity, 4, new Find03GenTrainListActivity$GuideRunnable$JoinGuideCloseListener(this));
      return;
    }
  }
}
