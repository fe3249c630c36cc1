/*
 * Pairs a challenge details activity with a FitAction built from a UI init listener, adding click
 * reporting on top of FitAction.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.UIInitListener;
import com.lorvelix.fit.middlelib.statistics.FitAction;

class Task02ChallengeDetailsActivity$FitOnClickListener extends FitAction
{
  final Task02ChallengeDetailsActivity activity;

  /**
   * The UI init listener is handed straight to the FitAction constructor.
   */
  Task02ChallengeDetailsActivity$FitOnClickListener(Task02ChallengeDetailsActivity activity, FitInterfaceUtils.UIInitListener listener)
  {
    super(listener);
    this.activity = activity;
  }

  /**
   * Adds no behaviour of its own. It reports the click to VdsAgent, then defers to FitAction.
   */
  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    super.onClick(view);
  }
}
