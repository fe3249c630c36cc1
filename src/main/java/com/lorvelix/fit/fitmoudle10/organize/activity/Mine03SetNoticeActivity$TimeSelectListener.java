/*
 * Handles a time picked in SelectTimeDialog. It blocks further picks, drops one leading zero from
 * the hour, and opens the week-choice dialog only when the adapter's checkUpdateTime returns zero
 * or less. The dialog is given a default model built from the normalized time.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import com.lorvelix.fit.fitmoudle.dialogmanager.SelectTimeDialog;
import com.lorvelix.fit.middlelib.MiddleManager;

class Mine03SetNoticeActivity$TimeSelectListener
  implements SelectTimeDialog.TimeSelectorListener
{
  final Mine03SetNoticeActivity activity;

  Mine03SetNoticeActivity$TimeSelectListener(Mine03SetNoticeActivity activity)
  {
    this.activity = activity;
  }

  public void onSelect(String time)
  {
    if (Mine03SetNoticeActivity.isCanSelect(this.activity))
    {
      // isCanSelect is cleared before anything else, so later onSelect calls do nothing; this
      // class never sets it back to true.
      Mine03SetNoticeActivity.setIsCanSelect(this.activity, false);
      String[] parts = time.split(":");
      // drop a leading zero from the hour
      String hour;
      // Example: "08:30" splits into "08" and "30" and becomes "8:30", while "12:05" is unchanged.
      // "00" becomes "0". A time with no ':' has no parts[1] and throws
      // ArrayIndexOutOfBoundsException.
      if (parts[0].startsWith("0"))
        hour = parts[0].substring(1, parts[0].length());
      else
        hour = parts[0].substring(0, parts[0].length());
      String newTime = hour + ":" + parts[1];
      if (Mine03SetNoticeActivity.adapter(this.activity).checkUpdateTime(this.activity, Mine03SetNoticeActivity.adapter(this.activity).getList(), newTime) <= 0)
        this.activity.dialog.creatChooseWeekDialog(this.activity, MiddleManager.getInstance().getMinePresenterImpl(this.activity).getDefaultModel(newTime), new Mine03SetNoticeActivity$TimeSelectListener$WeekChooseListener(this));
    }
  }
}
