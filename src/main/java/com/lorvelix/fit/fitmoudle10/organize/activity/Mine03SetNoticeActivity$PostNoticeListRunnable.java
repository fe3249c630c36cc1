package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Handler;

import java.util.ArrayList;

class Mine03SetNoticeActivity$3
  implements Runnable
{
  final Mine03SetNoticeActivity this$0;
  final ArrayList val$noticeList;

  Mine03SetNoticeActivity$3(Mine03SetNoticeActivity activity, ArrayList noticeList)
  {
    this.this$0 = activity;
    this.val$noticeList = noticeList;
  }

  /**
   * new Handler() uses the calling thread's Looper; a thread without one makes this throw.
   */
  public void run()
  {
    new Handler().post(new Mine03SetNoticeActivity$3$1(this));
  }
}
