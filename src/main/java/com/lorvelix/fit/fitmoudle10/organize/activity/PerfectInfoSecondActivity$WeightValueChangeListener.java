package com.lorvelix.fit.fitmoudle10.organize.activity;

import com.lorvelix.fit.fitmoudle10.organize.widget.DecimalScaleRulerView;

class PerfectInfoSecondActivity$1
  implements DecimalScaleRulerView.OnValueChangeListener
{
  final PerfectInfoSecondActivity this$0;

  PerfectInfoSecondActivity$1(PerfectInfoSecondActivity activity)
  {
    this.this$0 = activity;
  }

  /**
   * The ruler value is shown as String.valueOf(float) text: 60 displays as "60.0", 65.5 as "65.5".
   */
  public void onValueChange(float value)
  {
    PerfectInfoSecondActivity.weightText(this.this$0).setText(String.valueOf(value));
  }
}
