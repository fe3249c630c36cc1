/*
 * Scrolls the height ruler list to the entry for the stored height, or to 165 when no height is
 * stored.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;

class PerfectInfoFirstActivity$FemaleHeightSelectRunnable
  implements Runnable
{
  final PerfectInfoFirstActivity activity;

  PerfectInfoFirstActivity$FemaleHeightSelectRunnable(PerfectInfoFirstActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    int index;
    // The stored height plus 5 is searched in the adapter's index list; for example, "160"
    // searches for 165. If the value is not found, indexOf returns -1 and the selection stays as
    // it is. A non-numeric height makes Integer.valueOf throw NumberFormatException.
    if ((BaseApplication.userModel != null) && (!StringUtils.isNull(BaseApplication.userModel.height)))
      index = PerfectInfoFirstActivity.adapter(this.activity).getIndexList().indexOf(5 + Integer.valueOf(BaseApplication.userModel.height).intValue());
    else
      index = PerfectInfoFirstActivity.adapter(this.activity).getIndexList().indexOf(165);
    if (index >= 0)
      PerfectInfoFirstActivity.ruleList(this.activity).setSelection(index);
  }
}
