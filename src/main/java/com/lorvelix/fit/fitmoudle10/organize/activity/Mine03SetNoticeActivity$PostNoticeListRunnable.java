/*
 * Holds a notice list for the activity. When run, it posts ApplyNoticeListRunnable through a new
 * Handler, which binds to the calling thread's Looper, so the adapter update runs later as a
 * message on that Looper.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Handler;

import java.util.ArrayList;

class Mine03SetNoticeActivity$PostNoticeListRunnable
  implements Runnable
{
  final Mine03SetNoticeActivity activity;
  final ArrayList noticeList;

  Mine03SetNoticeActivity$PostNoticeListRunnable(Mine03SetNoticeActivity activity, ArrayList noticeList)
  {
    this.activity = activity;
    this.noticeList = noticeList;
  }

  public void run()
  {
    new Handler().post(new Mine03SetNoticeActivity$PostNoticeListRunnable$ApplyNoticeListRunnable(this));
  }
}
