/*
 * Converts a fat-loss plan reply into a LoseFatPlanReformer. The JSON overload parses the text
 * into GetLoseFatPlanData with the app's Gson factory and passes it to the BaseData overload,
 * which copies the camp info and the day list across.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.GetLoseFatPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.LoseFatPlanReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

/**
 * 减脂营计划: GetLoseFatPlanData 转为 LoseFatPlanReformer
 */
public class LoseFatPlanReformerImpl implements ReformerInterface
{
  @Override
  public BaseReformer dataToReformer(String url, String json, boolean isLocal)
  {
    return dataToReformer(url, FitGsonFactory.create().fromJson(json, GetLoseFatPlanData.class), isLocal);
  }

  @Override
  public BaseReformer dataToReformer(String url, BaseData data, boolean isLocal)
  {
    // The cast assumes data is a GetLoseFatPlanData, so any other BaseData type throws
    // ClassCastException. Both fields are assigned by reference, so the reformer shares the parsed
    // objects and lists.
    GetLoseFatPlanData planData = (GetLoseFatPlanData)data;
    LoseFatPlanReformer reformer = new LoseFatPlanReformer();
    reformer.entLoseFatData = planData.entLoseFatData;
    reformer.lstLoseFatPlan = planData.lstLoseFatPlan;
    return reformer;
  }

  /**
   * Returns null, and the presenter builds its URL through ReformerImpl instead.
   */
  @Override
  public String getURL(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }

  @Override
  public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }
}
