/*
 * Callback that passes the WeightModel2 list it receives in greatClick to the SurroundFragment
 * presenter's addSurround, along with the fragment's current context.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.fragment;

import com.lorvelix.fit.fitmoudle10.organize.dialog.WeightUnitInterface;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.util.ArrayList;

class SurroundFragment$AddSurroundListener
  implements WeightUnitInterface
{
  final SurroundFragment fragment;

  SurroundFragment$AddSurroundListener(SurroundFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void greatClick(ArrayList<WeightModel2> list)
  {
    SurroundFragment.presenter(this.fragment).addSurround(this.fragment.getContext(), list);
  }
}
