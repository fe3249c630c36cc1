package com.lorvelix.fit.fitmoudle10.organize.activity;

class Mine03SetNoticeActivity$PostNoticeListRunnable$ApplyNoticeListRunnable
  implements Runnable
{
  final Mine03SetNoticeActivity$PostNoticeListRunnable task;

  Mine03SetNoticeActivity$PostNoticeListRunnable$ApplyNoticeListRunnable(Mine03SetNoticeActivity$PostNoticeListRunnable task)
  {
    this.task = task;
  }

  /**
   * Does nothing while the adapter is null; otherwise the list is replaced before the redraw, and
   * setListViewHeight runs last.
   */
  public void run()
  {
    if (Mine03SetNoticeActivity.adapter(this.task.activity) != null)
    {
      Mine03SetNoticeActivity.adapter(this.task.activity).setList(this.task.noticeList);
      Mine03SetNoticeActivity.adapter(this.task.activity).notifyDataSetChanged();
      Mine03SetNoticeActivity.setListViewHeight(this.task.activity, Mine03SetNoticeActivity.noticeList(this.task.activity));
    }
  }
}
