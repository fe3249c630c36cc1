/*
 * Requests the fat-loss camp plan over HTTP. The URL is looked up from the GetLoseFatPlan enum
 * entry, and the api sends it with the request model, converts the reply through
 * LoseFatPlanReformerImpl, and reports the outcome to the listener given at construction.
 */
package com.lorvelix.fit.fitmoudle7.customize.persenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.LoseFatPlanReformerImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

/**
 * 定制与减脂营的请求，结果通过 listener 返回
 */
public class CustomPresenterImpl
{
  private ApiInterface api = new ApiImpl();
  private FitInterfaceUtils.UIInitListener listener;

  public CustomPresenterImpl(FitInterfaceUtils.UIInitListener listener)
  {
    this.listener = listener;
  }

  /**
   * 获取减脂营计划, requestModel.loseFatId 为减脂营id
   */
  public void getLoseFatPlan(RequestModel requestModel, Context context)
  {
    // Exceptions thrown synchronously by the URL lookup or by getHttp are reported to FitAction
    // and swallowed, and this block does not notify the listener.
    try
    {
      String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetLoseFatPlan);
      this.api.getHttp(url, context, this.listener, new LoseFatPlanReformerImpl(), requestModel);
    }
    catch (Exception e)
    {
      FitAction.upload_e("CustomPresenterImpl.getLoseFatPlan", e);
    }
  }
}
