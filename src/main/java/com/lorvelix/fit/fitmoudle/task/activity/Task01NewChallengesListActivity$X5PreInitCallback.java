/*
 * Implements QbSdk.PreInitCallback for the challenges list activity with empty handlers, so core
 * and view initialization results are ignored.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import com.tencent.smtt.sdk.QbSdk;

class Task01NewChallengesListActivity$X5PreInitCallback
  implements QbSdk.PreInitCallback
{
  final Task01NewChallengesListActivity activity;

  Task01NewChallengesListActivity$X5PreInitCallback(Task01NewChallengesListActivity activity)
  {
    this.activity = activity;
  }

  public void onCoreInitFinished()
  {
  }

  public void onViewInitFinished(boolean finished)
  {
  }
}
