/*
 * Tab listener for WeightFragment. On a tab change it stores the position as the presenter's
 * current tab type. It then replaces the chart data and X axis with that tab's reformer values and
 * refreshes the fragment's info display.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.fragment;

import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.widget.WeightTabLayout;

class WeightFragment$TabSelectedListener
  implements WeightTabLayout.SelectedListener
{
  final WeightFragment fragment;

  WeightFragment$TabSelectedListener(WeightFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSelected(int position)
  {
    WeightFragment.presenter(this.fragment).setCurrentTabType(position);
    // getReformer(position) is called once here for the values and again on the next line for the
    // X-axis labels.
    ChartViewManager.replaceChartData(WeightFragment.chartData(this.fragment), WeightFragment.presenter(this.fragment).getReformer(position).values);
    WeightFragment.setChartAxis(this.fragment, WeightFragment.presenter(this.fragment).getReformer(position).axisValuesX, 0);
    WeightFragment.showInfo(this.fragment);
  }
}
