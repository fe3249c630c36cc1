/*
 * Passes the weight string and date received in greatClick to the WeightFragment presenter's
 * addWeight. That method takes the date before the weight, after the fragment's context.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.fragment;

import com.lorvelix.fit.fitmoudle10.organize.widget.calendar.WeightDialogInterface;

import java.util.Date;

class WeightFragment$AddWeightListener
  implements WeightDialogInterface
{
  final WeightFragment fragment;

  WeightFragment$AddWeightListener(WeightFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void greatClick(String weight, Date date)
  {
    WeightFragment.presenter(this.fragment).addWeight(this.fragment.getContext(), date, weight);
  }
}
