package com.lorvelix.fit.fitmoudle8.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.presenter.find.FindPresenterInterface;
import com.lorvelix.fit.common.reformer.CurriculumReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.middlelib.MiddleManager;

class AllCoursesActivity$RetryClickListener
  implements View.OnClickListener
{
  final AllCoursesActivity activity;

  AllCoursesActivity$RetryClickListener(AllCoursesActivity paramAllCoursesActivity)
  {
    this.activity = paramAllCoursesActivity;
  }

  @Instrumented
  public void onClick(View paramView)
  {
    // Reports the click to the GrowingIO agent before any other work.
    VdsAgent.onClick(this, paramView);
    // With a network, swap the retry view for loadingView and send the screening request again;
    // otherwise stay on the retry view.
    if (CompDeviceInfoUtils.checkNetwork())
    {
      AllCoursesActivity.noNetworkView(this.activity).setVisibility(View.INVISIBLE);
      AllCoursesActivity.loadingView(this.activity).setVisibility(View.VISIBLE);
      FindPresenterInterface localFindPresenterInterface = MiddleManager.getInstance().getFindPresenterImpl(this.activity, null);
      // The null check changes nothing: a null curriculumReformer is still passed as null.
      CurriculumReformer localCurriculumReformer = null;
      if (AllCoursesActivity.curriculumReformer(this.activity) != null)
        localCurriculumReformer = AllCoursesActivity.curriculumReformer(this.activity);
      localFindPresenterInterface.sereenCurriculumInfo(localCurriculumReformer, this.activity);
      return;
    }
    // no network: show hint and the retry view
    ToastUtils.makeToast(this.activity, StringUtils.getStringResources(R.string.current_network_again_later));
    AllCoursesActivity.noNetworkView(this.activity).setVisibility(View.VISIBLE);
  }
}
