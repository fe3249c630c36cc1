/*
 * Wraps the parsed DexData in a DexReformer without copying its fields. The string overload parses
 * the JSON with Gson, logging a timestamp before and after the parse and then the isOriginalData
 * text. It then hands the result on with isFromCache set to false.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.data.DexData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.DexReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;

public class DexReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String isOriginalData, BaseData jsonData, boolean isFromCache)
    {
        if(jsonData == null)
            return null;

        DexReformer reformer = new DexReformer();
        // The reformer holds the same DexData instance that was passed in, so a change made
        // through either one is seen by both.
        reformer.dexData = (DexData)jsonData;
        return reformer;
    }

    @Override
    public BaseReformer dataToReformer(String isOriginalData, String strData, boolean isFromCache)
    {
        Gson gson =  FitGsonFactory.create();
        // The two timestamp logs bracket the Gson parse, so their difference gives the parse time
        // in milliseconds.
        LogUtils.d("json转model开始dataToReformer:",String.valueOf(System.currentTimeMillis()));
        DexData projectDetailsBean = gson.fromJson(strData,DexData.class);
        LogUtils.d("json转model结束dataToReformer:",String.valueOf(System.currentTimeMillis()));
        LogUtils.d("FileCache设置一级缓存",isOriginalData);

        return dataToReformer(isOriginalData, projectDetailsBean, false);
    }

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
		return null;
	}

	@Override
	public String getURL(EnumConstant.FitUrl url) {
		return null;
	}
}
