/*
 * Maps the body-fat scale purchase response to a BodyFatSteelyarBuyReformer. The String overload
 * parses the JSON with Gson into BodyFatSteelyarBuyData and hands it to the BaseData overload,
 * which copies lstPro across. getReformerInterface and getURL return null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.BodyFatSteelyarBuyData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BodyFatSteelyarBuyReformer;

/**
 * Copies only lstPro from the parsed data.
 */
public class BodyFatSteelyarBuyReformerImpl implements ReformerInterface {
    public BaseReformer dataToReformer(String uRL, BaseData dataProvider, boolean isArray) {
        BodyFatSteelyarBuyReformer bodyFatSteelyarBuyReformer = new BodyFatSteelyarBuyReformer();
        // A null dataProvider, which Gson returns for null or empty JSON, makes the field read on
        // the next line throw NullPointerException.
        BodyFatSteelyarBuyData bodyFatSteelyarBuyData = (BodyFatSteelyarBuyData) dataProvider;
        // The list reference is assigned, not copied, so the reformer and the data object share
        // one list.
        bodyFatSteelyarBuyReformer.lstPro = bodyFatSteelyarBuyData.lstPro;
        return bodyFatSteelyarBuyReformer;
    }

    public BaseReformer dataToReformer(String uRL, String json, boolean isArray) {
        // Parses with Gson and delegates to the BaseData overload. isArray is passed through but
        // neither overload reads it.
        return dataToReformer(uRL, FitGsonFactory.create().fromJson(json, BodyFatSteelyarBuyData.class), isArray);
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
