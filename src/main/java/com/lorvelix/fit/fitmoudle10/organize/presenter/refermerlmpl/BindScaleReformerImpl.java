/*
 * Turns the bind-scale response text into a BindScaleReformer that carries a result flag and a
 * message. The String overload parses the JSON into a BindScaleData and passes it to the BaseData
 * overload, which copies both fields. Empty input goes straight to "Y" and any parse failure to
 * "N", and neither of those paths sets a message. getReformerInterface and getURL return null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.BindScaleData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BindScaleReformer;

import org.json.JSONObject;

/**
 * Turns the bind-scale response into a BindScaleReformer with a result flag and a message.
 */
public class BindScaleReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String URL, BaseData dataProvider, boolean isArray) {
        BindScaleReformer bindScaleReformer = new BindScaleReformer();
        // The cast throws ClassCastException unless dataProvider is a BindScaleData; the String
        // overload below always passes one.
        BindScaleData bindScaleData = (BindScaleData) dataProvider;
        bindScaleReformer.result = bindScaleData.result;
        bindScaleReformer.message = bindScaleData.message;
        return bindScaleReformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String URL, String json, boolean isArray) {
        BindScaleData bindScaleData;
        try {
            // Null or empty JSON counts as success ("Y") with no message.
            if(StringUtils.isNull(json)){
                BindScaleReformer bindScaleReformer = new BindScaleReformer();
                bindScaleReformer.result = "Y";
                return bindScaleReformer;
            }
            JSONObject jsonObject = new JSONObject(json);
            // 将json串转换成Model
            bindScaleData = new BindScaleData();
            // getString throws when "result" or "entRet" is missing, which ends in the "N" branch.
            // The message is read from "entRet".
            bindScaleData.result = jsonObject.getString("result");
            bindScaleData.message = jsonObject.getString("entRet");
        } catch (Exception e) {
            LogUtils.e(e);
            BindScaleReformer bindScaleReformer = new BindScaleReformer();
            bindScaleReformer.result = "N";
            return bindScaleReformer;
        }
        // Reached only after both keys were read. false replaces the caller's isArray here, and
        // the BaseData overload does not read that flag.
        return dataToReformer(URL, bindScaleData, false);
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
