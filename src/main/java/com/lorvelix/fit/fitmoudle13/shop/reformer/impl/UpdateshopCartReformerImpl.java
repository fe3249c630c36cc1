/*
 * Handles the reply to a cart update. The JSON overload parses UpdateshopCartData with Gson. The
 * BaseData overload copies the new cart count into an UpdateshopCartReformer and passes that count
 * to SharePreferceUtils13.updatePublicInfoReformer before returning.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.UpdateshopCartData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.UpdateshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;
import com.tencent.bugly.crashreport.CrashReport;

public class UpdateshopCartReformerImpl implements ReformerInterface {

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl msg) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl msg) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String msg, BaseData data, boolean isParse) {
        UpdateshopCartReformer updateshopCartReformer = new UpdateshopCartReformer();
        updateshopCartReformer.shopcartNum = ((UpdateshopCartData) data).shopcartNum;

        if (updateshopCartReformer != null) {
            // The count is handed on each time a reply is converted, before the caller receives
            // the reformer.
            SharePreferceUtils13.updatePublicInfoReformer(updateshopCartReformer.shopcartNum);
        }
        return updateshopCartReformer;
    }

    @Override
    public BaseReformer dataToReformer(String msg, String json, boolean isParse) {
        try {
            // Failures are logged and also posted to the crash-report library as a caught
            // exception carrying the error message, then null is returned.
            return dataToReformer(msg, new Gson().fromJson(json, UpdateshopCartData.class), isParse);
        } catch (Exception e) {
            LogUtils.e(e);
            CrashReport.postCatchedException(new Throwable("更新购物车错误：" + e.getMessage()));
        }
        return null;
    }
}
