/*
 * Maps an address-list response to a GetTakeGoodsReformer. The JSON overload parses
 * GetadressListData with Gson, and the BaseData overload copies only lstadressInfo.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.GetadressListData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetTakeGoodsReformer;

public class TakeGoodsReformerImpl implements ReformerInterface {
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
        GetTakeGoodsReformer getTakeGoodsReformer = new GetTakeGoodsReformer();
        // The address list is shared by reference, with no null or size check, so an empty or
        // absent list reaches the caller unchanged.
        getTakeGoodsReformer.lstadressInfo = ((GetadressListData) data).lstadressInfo;
        return getTakeGoodsReformer;
    }

    @Override
    public BaseReformer dataToReformer(String msg, String json, boolean isParse) {
        try {
            // A parse failure or a null Gson result ends here; it is logged and null is returned.
            return dataToReformer(msg, new Gson().fromJson(json, GetadressListData.class), isParse);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }
}
