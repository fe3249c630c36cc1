package com.lorvelix.fit.fitmoudle.task.activity;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Pre-init callback for QbSdk. Both notifications are empty, so the init results never reach the
 * activity.
 */
class Task01NewChallengesListActivity$1
  implements QbSdk.PreInitCallback
{
  final Task01NewChallengesListActivity this$0;

  Task01NewChallengesListActivity$1(Task01NewChallengesListActivity activity)
  {
    this.this$0 = activity;
  }

  public void onCoreInitFinished()
  {
  }

  public void onViewInitFinished(boolean finished)
  {
  }
}
