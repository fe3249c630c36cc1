/*
 * Interprets the result of paying for points. An empty or blank body counts as success with result
 * "Y"; any other body is parsed straight into a PayFcoinReformer with a default Gson. Only the
 * JSON overload yields a reformer; the BaseData overload returns null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.PayFcoinReformer;
import com.lorvelix.fit.common.utils.StringUtils;

public class PayFcoinReformerImpl implements ReformerInterface
{
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url)
    {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url)
    {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String cacheKey, BaseData rawData, boolean isApp)
    {
        // There is no mapping from parsed data; callers must use the JSON overload to get a
        // result.
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String cacheKey, String json, boolean isApp) {
        PayFcoinReformer reformer = new PayFcoinReformer();
        // A blank body is taken as success. A non-blank body is parsed with a default Gson instead
        // of FitGsonFactory, so settings of that factory do not apply here.
        if (StringUtils.isNull(json))
        {
            //付费获取积分成功
            reformer.result = "Y";
            return reformer;
        }
        else
        {
            Gson gson = new Gson();
            return gson.fromJson(json, PayFcoinReformer.class);
        }
    }
}
