/*
 * Starts the test from the start panel's button by handing a "1" play event straight to the
 * activity, at most once per button.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.PhysicalPlayEvent;

class PhysicalVideoActivity$StartClickListener
  implements View.OnClickListener
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$StartClickListener(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // the tag guards against handling repeated clicks
    if (PhysicalVideoActivity.startBtn(this.activity).getTag() == null)
    {
      // The tag is set before the event is handled, so any later tap finds it non-null and is
      // ignored.
      PhysicalVideoActivity.startBtn(this.activity).setTag("click");
      this.activity.onEventMainThread(new PhysicalPlayEvent("1"));
    }
  }
}
