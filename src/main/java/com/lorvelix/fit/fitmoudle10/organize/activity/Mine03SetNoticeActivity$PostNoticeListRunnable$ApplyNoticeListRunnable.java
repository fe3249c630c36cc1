package com.lorvelix.fit.fitmoudle10.organize.activity;

class Mine03SetNoticeActivity$3$1
  implements Runnable
{
  final Mine03SetNoticeActivity$3 this$1;

  Mine03SetNoticeActivity$3$1(Mine03SetNoticeActivity$3 task)
  {
    this.this$1 = task;
  }

  /**
   * Does nothing while the adapter is null; otherwise the list is replaced before the redraw, and
   * setListViewHeight runs last.
   */
  public void run()
  {
    if (Mine03SetNoticeActivity.adapter(this.this$1.this$0) != null)
    {
      Mine03SetNoticeActivity.adapter(this.this$1.this$0).setList(this.this$1.val$noticeList);
      Mine03SetNoticeActivity.adapter(this.this$1.this$0).notifyDataSetChanged();
      Mine03SetNoticeActivity.setListViewHeight(this.this$1.this$0, Mine03SetNoticeActivity.noticeList(this.this$1.this$0));
    }
  }
}
