/*
 * Implements TbsListener for the challenges list activity with empty handlers, so download
 * progress, download finish and install finish are received and ignored.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import com.tencent.smtt.sdk.TbsListener;

class Task01NewChallengesListActivity$TbsDownloadListener
  implements TbsListener
{
  final Task01NewChallengesListActivity activity;

  Task01NewChallengesListActivity$TbsDownloadListener(Task01NewChallengesListActivity activity)
  {
    this.activity = activity;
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
