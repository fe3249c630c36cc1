/*
 * Turns the add-like response into an AddLikeReformer that carries a result flag and a message.
 * The string overload parses the JSON into AddLikeData and hands it to the BaseData overload,
 * which copies the two fields across.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.data.AddLikeData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.AddLikeReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import org.json.JSONObject;

public class AddLikeReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String isOriginalData, BaseData jsonData, boolean isFromCache)
    {
        AddLikeData data = (AddLikeData)jsonData;
        AddLikeReformer reformer = new AddLikeReformer();
        reformer.result = data.result;
        reformer.message = data.message;
        return reformer;
    }

    @Override
    public BaseReformer dataToReformer(String isOriginalData, String strData, boolean isFromCache)
    {
        try
        {
            //接口返回空时
            if (StringUtils.isNull(strData))
            {
                // An empty body counts as success: the result is "Y", there is no message, and no
                // parsing is attempted.
                AddLikeReformer reformer = new AddLikeReformer();
                reformer.result = "Y";
                return reformer;
            }

            JSONObject _JsonObject = new JSONObject(strData);

            AddLikeData data = new AddLikeData();
            // getString throws when "result" or "entRet" is missing or the text is not a JSON
            // object, and the catch below turns that into result "N".
            data.result = _JsonObject.getString("result");
            data.message = _JsonObject.getString("entRet");
            // isFromCache is dropped here and false is passed on instead.
            return dataToReformer(isOriginalData, data,false);
        }
        catch (Exception e)
        {
            LogUtils.e(e);
        }
        // Reached only after an exception, so the returned reformer has result "N" and no message.
        AddLikeReformer reformer = new AddLikeReformer();
        reformer.result = "N";
        return reformer;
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
