/*
 * Copies each new value of the current-weight ruler into the activity's weight label, reaching the
 * private field through the activity's static accessor.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import com.lorvelix.fit.fitmoudle10.organize.widget.DecimalScaleRulerView;

class PerfectInfoSecondActivity$WeightValueChangeListener
  implements DecimalScaleRulerView.OnValueChangeListener
{
  /**
   * Held for the listener's lifetime so every callback writes into this activity's label.
   */
  final PerfectInfoSecondActivity activity;

  PerfectInfoSecondActivity$WeightValueChangeListener(PerfectInfoSecondActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The ruler value is shown as String.valueOf(float) text: 60 displays as "60.0", 65.5 as "65.5".
   */
  public void onValueChange(float value)
  {
    PerfectInfoSecondActivity.weightText(this.activity).setText(String.valueOf(value));
  }
}
