/*
 * Turns the server's reply to an add-comment request into an AddCommentReformer that carries a
 * result flag and a message. The string overload handles the raw JSON body. An empty body counts
 * as success "Y", and a parse error counts as "N". Otherwise result and message are read into an
 * AddCommentData and passed to the BaseData overload, which copies them into a fresh reformer.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.AddCommentData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.AddCommentReformer;

import org.json.JSONObject;

public class AddCommentReformerImpl implements ReformerInterface {
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    public BaseReformer dataToReformer(String fitUrl, String JsonData, boolean flag) {
        AddCommentData data;
        try {
            // A body that StringUtils.isNull flags returns result "Y" at once, with no message and
            // no parsing.
            if (StringUtils.isNull(JsonData)) {
                AddCommentReformer resultData = new AddCommentReformer();
                resultData.result = "Y";
                return resultData;
            } else {
                JSONObject obj = new JSONObject(JsonData);
                data = new AddCommentData();
                // optString gives an empty string when a key is absent, so a reply without result
                // or message still parses instead of reaching the catch block.
                data.result = obj.optString("result");
                data.message = obj.optString("message");
            }
        } catch (Exception e) {
            // Any exception is logged and reported as result "N", with message left unset.
            LogUtils.e(e);
            AddCommentReformer resultData = new AddCommentReformer();
            resultData.result = "N";
            return resultData;
        }
        // The flag argument is replaced by false here, and the overload below never reads it.
        return dataToReformer(fitUrl, data, false);
    }

    public BaseReformer dataToReformer(String fitUrl, BaseData baseData, boolean flag) {
        // The cast requires an AddCommentData; any other BaseData subtype throws
        // ClassCastException.
        AddCommentData data = (AddCommentData) baseData;
        AddCommentReformer reformer = new AddCommentReformer();
        reformer.result = data.result;
        reformer.message = data.message;
        return reformer;
    }
}
