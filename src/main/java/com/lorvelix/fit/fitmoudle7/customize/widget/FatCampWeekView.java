/*
 * Builds one camp week as a vertical view, with a "第N周" header and one inflated row for each
 * EntloseFatPlanData in dayList. Each row shows its day number, plan name and today marker, and
 * either the unfinished or the finished face. Each row keeps its plan as its tag, and a tap opens
 * the train list for that planId. An empty dayList leaves just the header.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;

import java.util.List;

/**
 * 减脂营的一周: R.id.linearLayout 中每天一行，点击进入当天课程
 */
public class FatCampWeekView extends LinearLayout
  implements View.OnClickListener
{
  /**
   * weekIndex counts from 0 and numbers the days from weekIndex * 7 + 1. With hideTodayFinish a
   * finished today still shows its unfinished face, for the flip to turn over.
   */
  public FatCampWeekView(Context context, int weekIndex, List<EntloseFatPlanData> dayList, boolean hideTodayFinish)
  {
    super(context);
    setOrientation(VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.fat_camp_week_view, this);
    ((TextView)findViewById(R.id.fat_camp_week_title)).setText(String.format("第%d周", weekIndex + 1));
    LinearLayout linearLayout = (LinearLayout)findViewById(R.id.linearLayout);
    for (int i = 0; i < dayList.size(); i++)
    {
      EntloseFatPlanData planData = dayList.get(i);
      // attachToRoot is false, so the row takes linearLayout's layout params but is added only
      // after its views are filled.
      View dayView = LayoutInflater.from(context).inflate(R.layout.fat_camp_day_item, linearLayout, false);
      ((TextView)dayView.findViewById(R.id.fat_camp_day_num)).setText(String.format("第%d天", weekIndex * 7 + i + 1));
      ((TextView)dayView.findViewById(R.id.fat_camp_plan_name)).setText(planData.planName);
      boolean isToday = "1".equals(planData.todayFlag);
      // Example: a finished today with hideTodayFinish true gives isFinish false, so the
      // unfinished face shows. A finished past day with the same flag still shows as finished.
      boolean isFinish = "1".equals(planData.finishFlag) && !(isToday && hideTodayFinish);
      dayView.findViewById(R.id.fat_camp_today_img).setVisibility(isToday ? VISIBLE : INVISIBLE);
      dayView.findViewById(R.id.fat_camp_day_layout).setVisibility(isFinish ? GONE : VISIBLE);
      dayView.findViewById(R.id.fat_camp_day_finished).setVisibility(isFinish ? VISIBLE : GONE);
      dayView.setTag(planData);
      dayView.setOnClickListener(this);
      linearLayout.addView(dayView);
    }
  }

  @Override
  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // The tag set in the constructor is this row's plan, and rows are the only views registered
    // with this listener.
    EntloseFatPlanData planData = (EntloseFatPlanData)view.getTag();
    FitJumpImpl.getInstance().pushJumpTrainListActivity(getContext(), planData.planId, "", null);
  }
}
