/*
 * Click handler for the details page's back control. It broadcasts the "close.page" string on the
 * default EventBus before finishing the activity, and it passes the UI listener on to FitAction.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.UIInitListener;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

class Task02ChallengeDetailsActivity$BackClickListener extends FitAction
{
  /**
   * Held so that the click can call finish() on it.
   */
  final Task02ChallengeDetailsActivity activity;

  Task02ChallengeDetailsActivity$BackClickListener(Task02ChallengeDetailsActivity activity, FitInterfaceUtils.UIInitListener listener)
  {
    super(listener);
    this.activity = activity;
  }

  @Instrumented
  public void onClick(View view)
  {
    // The click is reported to VdsAgent before any page work runs.
    VdsAgent.onClick(this, view);
    // Posted before finish(). super.onClick runs only after the event is posted and finish() is
    // called.
    EventBus.getDefault().post("close.page");
    this.activity.finish();
    super.onClick(view);
  }
}
