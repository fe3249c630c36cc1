/*
 * Reloads the fat-loss plan. It clears cached responses for that endpoint, marks the activity as
 * refreshing, and then requests the plan again for the activity's camp id.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity.fat_camp;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.supportlib.CommonUtils;

class FatCampDetailActivity$RefreshPlanRunnable
  implements Runnable
{
  final FatCampDetailActivity activity;

  FatCampDetailActivity$RefreshPlanRunnable(FatCampDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetLoseFatPlan);
    // The refresh flag is set before the request is made, so it is already true when the result
    // reaches the activity.
    FatCampDetailActivity.setIsRefresh(this.activity, true);
    RequestModel requestModel = new RequestModel();
    // The plan is requested for the id from loseFatId.
    requestModel.loseFatId = FatCampDetailActivity.loseFatId(this.activity);
    new CustomPresenterImpl(this.activity).getLoseFatPlan(requestModel, this.activity);
  }
}
