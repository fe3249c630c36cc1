/*
 * Maps an order-tracking response to a MineOrderTrackReformer. The JSON overload parses
 * OrderTrackingData with Gson, and the BaseData overload copies only the package list.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.OrderTrackingData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderTrackReformer;

public class MineOrderTrackReformerImpl implements ReformerInterface {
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
        MineOrderTrackReformer reformer = new MineOrderTrackReformer();
        // lstPackage is passed on without checks, so it holds whatever Gson left in the field,
        // including null.
        reformer.lstPackage = ((OrderTrackingData) data).lstPackage;
        return reformer;
    }

    @Override
    public BaseReformer dataToReformer(String msg, String json, boolean isParse) {
        try {
            // Parse errors, and the failed field read on a null Gson result, are logged and end in
            // a null return.
            return dataToReformer(msg, new Gson().fromJson(json, OrderTrackingData.class), isParse);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }
}
