/*
 * Click listener for the download control: after handing the click to VdsAgent, it asks the
 * activity's presenter to check whether the content is already downloaded, and leaves the next
 * step to the presenter.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PhysicalVideoActivity$DownloadClickListener
  implements View.OnClickListener
{
  final PhysicalVideoActivity activity;

  PhysicalVideoActivity$DownloadClickListener(PhysicalVideoActivity activity)
  {
    this.activity = activity;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    PhysicalVideoActivity.physicalPresenter(this.activity).checkAlreadyDownload();
  }
}
