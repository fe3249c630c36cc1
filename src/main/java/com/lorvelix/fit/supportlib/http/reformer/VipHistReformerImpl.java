/*
 * Turns a VIP history response into a VipHistReformer. The String overload parses the JSON with
 * the shared Gson factory into VipHistData and passes it to the BaseData overload. That overload
 * copies the history list reference into a new reformer. The two lookup methods return null here.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.VipHistData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.VipHistReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

public class VipHistReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String strURL, String dataObject, boolean onLine) {
        return dataToReformer(strURL, FitGsonFactory.create().fromJson(dataObject, VipHistData.class), onLine);
    }

    @Override
    public BaseReformer dataToReformer(String strURL, BaseData baseData, boolean onLine) {
        // Gson yields null for null or empty JSON text, so that case ends here with a null
        // reformer instead of an exception.
        if(baseData == null){
            return null;
        }
        VipHistData vipHistData = (VipHistData) baseData;
        VipHistReformer vipHistReformer = new VipHistReformer();
        // The reformer receives the same list object, not a copy, so changes made through either
        // side are visible to both.
        vipHistReformer.lstVipHist = vipHistData.lstVipHist;
        return vipHistReformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
