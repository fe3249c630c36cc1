/*
 * Wraps the scale device list of a parsed GetBindScaleData in a GetBindScaleReformer, with the
 * JSON overload parsing through FitGsonFactory first and passing key and flag on unchanged.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.data.GetBindScaleData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.GetBindScaleReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

public class GetBindScaleReformerImpl
  implements ReformerInterface
{
  public BaseReformer dataToReformer(String key, BaseData data, boolean flag)
  {
    // No null check: data must be a non-null GetBindScaleData.
    GetBindScaleData scaleData = (GetBindScaleData)data;
    GetBindScaleReformer reformer = new GetBindScaleReformer();
    // The result holds the same list object as the data, so later changes made through either are
    // seen by both.
    reformer.lstScaleDevice = scaleData.lstScaleDevice;
    return reformer;
  }
  
  public BaseReformer dataToReformer(String key, String json, boolean flag)
  {
    return dataToReformer(key, FitGsonFactory.create().fromJson(json, GetBindScaleData.class), flag);
  }
  
  public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }
  
  public String getURL(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }
}
