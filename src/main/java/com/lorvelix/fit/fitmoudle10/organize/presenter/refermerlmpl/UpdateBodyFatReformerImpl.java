/*
 * Turns the reply to a body-fat update into an UpdateBodyFatReformer holding a result flag and a
 * message. The String overload parses the reply itself with org.json instead of Gson, fills a
 * BindScaleData, and passes that to the BaseData overload, which copies both fields.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.BindScaleData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BindScaleReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.UpdateBodyFatReformer;

import org.json.JSONObject;

public class UpdateBodyFatReformerImpl implements ReformerInterface{
	@Override
	public String getURL(EnumConstant.FitUrl mUrl) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String tag, BaseData baseData, boolean isRequested) {

		// Expects a BindScaleData. The String overload always passes a freshly built one.
		BindScaleData bindScaleData = (BindScaleData)baseData;
		UpdateBodyFatReformer reformer = new UpdateBodyFatReformer();
		reformer.result = bindScaleData.result;
		reformer.message = bindScaleData.message;
		return reformer;
	}

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl mUrl) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String tag, String result, boolean haveKey) {
		BindScaleData data;
		try {
			// An empty reply counts as success: "Y" is returned at once, with no message.
			if (StringUtils.isNull(result)) {
				UpdateBodyFatReformer reformer = new UpdateBodyFatReformer();
				reformer.result = "Y";
				return reformer;
			}
			JSONObject jsonObject = new JSONObject(result);
			data = new BindScaleData();
			// JSONObject.getString throws when "result" or "entRet" is missing, which sends
			// control to the catch block. The "entRet" value becomes the message.
			data.result = jsonObject.getString("result");
			data.message = jsonObject.getString("entRet");
		} catch (Exception e) {
			LogUtils.e(e);
			UpdateBodyFatReformer reformer = new UpdateBodyFatReformer();
			reformer.result = "N";
			return reformer;
		}
		return dataToReformer(tag,data,false);
	}
}
