/*
 * Handles the buttons of the week-choice dialog opened after a reminder time is picked. The back
 * button reopens the time picker, and the confirm button adds the new reminder to the list.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.NoticeModel;

class Mine03SetNoticeActivity$TimeSelectListener$WeekChooseListener
  implements FitInterfaceUtils.WeekMoreClickListener
{
  final Mine03SetNoticeActivity$TimeSelectListener listener;

  Mine03SetNoticeActivity$TimeSelectListener$WeekChooseListener(Mine03SetNoticeActivity$TimeSelectListener listener)
  {
    this.listener = listener;
  }

  /**
   * Goes back to the time picker at the same time. showTimeDialog sets isCanSelect to true again,
   * so a new time can be picked.
   */
  public void onBackClick(String time)
  {
    Mine03SetNoticeActivity.showTimeDialog(this.listener.activity, time);
  }

  /**
   * The model is added to the adapter's list before notifyDataSetChanged, so the redraw shows it;
   * setListViewHeight runs last.
   */
  public void onRightClick(NoticeModel model)
  {
    Mine03SetNoticeActivity.adapter(this.listener.activity).getList().add(model);
    Mine03SetNoticeActivity.adapter(this.listener.activity).notifyDataSetChanged();
    Mine03SetNoticeActivity.setListViewHeight(this.listener.activity, Mine03SetNoticeActivity.noticeList(this.listener.activity));
  }
}
