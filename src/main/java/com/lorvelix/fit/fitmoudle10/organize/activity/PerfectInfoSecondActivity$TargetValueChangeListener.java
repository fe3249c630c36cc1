/*
 * Copies each new value of the target-weight ruler into the activity's target label, reaching the
 * private field through the activity's static accessor.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import com.lorvelix.fit.fitmoudle10.organize.widget.DecimalScaleRulerView;

class PerfectInfoSecondActivity$TargetValueChangeListener
  implements DecimalScaleRulerView.OnValueChangeListener
{
  /**
   * Held for the listener's lifetime so every callback writes into this activity's label.
   */
  final PerfectInfoSecondActivity activity;

  PerfectInfoSecondActivity$TargetValueChangeListener(PerfectInfoSecondActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Same float formatting as the other ruler: 60 appears as "60.0", 65.5 as "65.5".
   */
  public void onValueChange(float value)
  {
    PerfectInfoSecondActivity.targetText(this.activity).setText(String.valueOf(value));
  }
}
