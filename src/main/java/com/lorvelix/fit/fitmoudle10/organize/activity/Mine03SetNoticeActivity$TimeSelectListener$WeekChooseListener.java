package com.lorvelix.fit.fitmoudle10.organize.activity;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.NoticeModel;

class Mine03SetNoticeActivity$1$1
  implements FitInterfaceUtils.WeekMoreClickListener
{
  final Mine03SetNoticeActivity$1 this$1;

  Mine03SetNoticeActivity$1$1(Mine03SetNoticeActivity$1 listener)
  {
    this.this$1 = listener;
  }

  public void onBackClick(String time)
  {
    Mine03SetNoticeActivity.showTimeDialog(this.this$1.this$0, time);
  }

  /**
   * The model is added to the adapter's list before notifyDataSetChanged, so the redraw shows it;
   * setListViewHeight runs last.
   */
  public void onRightClick(NoticeModel model)
  {
    Mine03SetNoticeActivity.adapter(this.this$1.this$0).getList().add(model);
    Mine03SetNoticeActivity.adapter(this.this$1.this$0).notifyDataSetChanged();
    Mine03SetNoticeActivity.setListViewHeight(this.this$1.this$0, Mine03SetNoticeActivity.noticeList(this.this$1.this$0));
  }
}
