package com.lorvelix.fit.fitmoudle.task.activity;

import com.tencent.smtt.sdk.TbsListener;

/**
 * Download and install listener for the TBS core. Every callback is empty, so result codes and
 * progress are discarded.
 */
class Task01NewChallengesListActivity$2
  implements TbsListener
{
  final Task01NewChallengesListActivity this$0;

  Task01NewChallengesListActivity$2(Task01NewChallengesListActivity activity)
  {
    this.this$0 = activity;
  }

  public void onDownloadFinish(int code)
  {
  }

  public void onDownloadProgress(int progress)
  {
  }

  public void onInstallFinish(int code)
  {
  }
}
