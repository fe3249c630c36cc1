package com.lorvelix.fit.fitmoudle10.organize.activity;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;

class PerfectInfoFirstActivity$1
  implements Runnable
{
  final PerfectInfoFirstActivity this$0;

  PerfectInfoFirstActivity$1(PerfectInfoFirstActivity activity)
  {
    this.this$0 = activity;
  }

  /**
   * Selects the stored height plus 5 in the index list (height 170 looks up 175), else 185; a
   * missing value leaves the selection as it is, and a non-numeric height throws.
   */
  public void run()
  {
    int index;
    if ((BaseApplication.userModel != null) && (!StringUtils.isNull(BaseApplication.userModel.height)))
      index = PerfectInfoFirstActivity.adapter(this.this$0).getIndexList().indexOf(5 + Integer.valueOf(BaseApplication.userModel.height).intValue());
    else
      index = PerfectInfoFirstActivity.adapter(this.this$0).getIndexList().indexOf(185);
    if (index >= 0)
      PerfectInfoFirstActivity.ruleList(this.this$0).setSelection(index);
  }
}
