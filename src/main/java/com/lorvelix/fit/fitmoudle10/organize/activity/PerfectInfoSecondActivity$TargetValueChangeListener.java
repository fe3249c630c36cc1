package com.lorvelix.fit.fitmoudle10.organize.activity;

import com.lorvelix.fit.fitmoudle10.organize.widget.DecimalScaleRulerView;

class PerfectInfoSecondActivity$2
  implements DecimalScaleRulerView.OnValueChangeListener
{
  final PerfectInfoSecondActivity this$0;

  PerfectInfoSecondActivity$2(PerfectInfoSecondActivity activity)
  {
    this.this$0 = activity;
  }

  /**
   * Same float formatting as the other ruler: 60 appears as "60.0", 65.5 as "65.5".
   */
  public void onValueChange(float value)
  {
    PerfectInfoSecondActivity.targetText(this.this$0).setText(String.valueOf(value));
  }
}
