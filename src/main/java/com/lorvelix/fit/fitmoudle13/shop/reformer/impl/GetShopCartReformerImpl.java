/*
 * Turns a shopping-cart response into a GetShopCartReformer. The JSON overload parses the text
 * with Gson into GetshopCartData and passes it to the BaseData overload. That overload copies the
 * product list and derives an empty flag from it.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.GetshopCartData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetShopCartReformer;

public class GetShopCartReformerImpl implements ReformerInterface {

    /**
     * Returns null, as does getURL, so this class supplies no nested reformer or URL; only the two
     * dataToReformer overloads do work.
     */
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
        GetShopCartReformer getShopCartReformer = new GetShopCartReformer();
        getShopCartReformer.lstPro = ((GetshopCartData) data).lstPro;
        // isEmpty is true when lstPro is null or has no entries. For example, a parsed list of two
        // items gives false, and a missing list gives true.
        if (getShopCartReformer.lstPro != null && getShopCartReformer.lstPro.size() > 0) {
            getShopCartReformer.isEmpty = false;
        } else {
            getShopCartReformer.isEmpty = true;
        }
        return getShopCartReformer;
    }

    @Override
    public BaseReformer dataToReformer(String msg, String json, boolean isParse) {
        try {
            // Any exception from parsing, the cast or the mapping is logged and becomes a null
            // return, so callers must handle null.
            return dataToReformer(msg, new Gson().fromJson(json, GetshopCartData.class), isParse);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }
}
