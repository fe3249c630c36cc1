/*
 * Turns the reply to a freeze-user request into a FreezeUserReformer holding a result flag and a
 * message. An empty body means success "Y" with no parsing. A JSON body has result and message
 * read with org.json into a FreezeUserData, which the BaseData overload copies into a fresh
 * reformer. Any exception while parsing is logged and gives "N".
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.FreezeUserData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.FreezeUserReformer;

import org.json.JSONObject;

public class FreezeUserReformerImpl implements ReformerInterface {

	public String getURL(EnumConstant.FitUrl fitUrl) {
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
		return null;
	}

	public BaseReformer dataToReformer(String fitUrl, String JsonData, boolean isBer) {
		FreezeUserData freezeUserData;
		try {
		    // When StringUtils.isNull flags the body, "Y" is returned and message stays unset.
		    if(StringUtils.isNull(JsonData))
            {
                FreezeUserReformer fUReformer =new FreezeUserReformer();
                fUReformer.result = "Y";
                return fUReformer;
            }
            else
            {
                JSONObject obj = new JSONObject(JsonData);
                freezeUserData = new FreezeUserData();
                // getString throws if either key is missing, so both result and message must be
                // present or the reply is treated as "N".
                freezeUserData.result = obj.getString("result");
                freezeUserData.message = obj.getString("message");
            }
		} catch (Exception e) {
			// Parse failures return "N" with no message, so callers cannot rely on message on this
			// path.
			LogUtils.e(e);
            FreezeUserReformer fUReformer =new FreezeUserReformer();
            fUReformer.result = "N";
            return fUReformer;
		}
		// isBer is replaced by false; the overload never reads it.
		return dataToReformer(fitUrl, freezeUserData, false);
	}

	public BaseReformer dataToReformer(String fitUrl, BaseData baseData, boolean isBer) {
		// The cast requires a FreezeUserData; another BaseData subtype throws ClassCastException.
		FreezeUserData data = (FreezeUserData) baseData;
		FreezeUserReformer reformer = new FreezeUserReformer();
		reformer.result = data.result;
        reformer.message = data.message;
		return reformer;
	}

}
