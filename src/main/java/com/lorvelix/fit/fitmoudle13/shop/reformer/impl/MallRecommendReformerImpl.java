/*
 * Converts the shop recommendation response into a MallRecommendReformer. The JSON overload parses
 * MallRecommendData with Gson, and the BaseData overload copies the product, banner, service and
 * recommendation lists. Limited-time entries are copied into a fresh list, and any entry with an
 * end time gets endTimeWithSystem on the SystemClock.elapsedRealtime scale. The code and order
 * number of the last lstpopulRec item are kept alongside hasNextPage.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.MallRecommendData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallRecommendReformer;

import java.util.ArrayList;

public class MallRecommendReformerImpl implements ReformerInterface {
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
        MallRecommendReformer mallRecommendReformer = new MallRecommendReformer();
        mallRecommendReformer.lstProducts = ((MallRecommendData) data).lstProducts;
        mallRecommendReformer.lstBanner = ((MallRecommendData) data).lstBanner;
        mallRecommendReformer.lstService = ((MallRecommendData) data).lstService;
        // lstLimit is always a new list, left empty when the response has none, so readers of this
        // field never see null.
        mallRecommendReformer.lstLimit = new ArrayList<>();
        if (((MallRecommendData) data).lstLimit != null) {
            for (EntshopInfoData entshopInfoData : ((MallRecommendData) data).lstLimit) {
                if (!StringUtils.isNull(entshopInfoData.endTime)) {
                    // The text is parsed as a long and added to the milliseconds since boot. For
                    // example, endTime "60000" read at 1000000 ms since boot gives 1060000.
                    // Non-numeric text throws NumberFormatException, which the JSON overload logs
                    // before returning null.
                    long _endTime = Long.valueOf(entshopInfoData.endTime);
                    entshopInfoData.endTimeWithSystem = _endTime + SystemClock.elapsedRealtime();
                }
                // Entries that fail the endTime check are still added, keeping whatever
                // endTimeWithSystem they already held.
                mallRecommendReformer.lstLimit.add(entshopInfoData);
            }
        }
        /** 推荐类型 **/
        mallRecommendReformer.lstRecType = ((MallRecommendData) data).lstRecType;
        /** 猜你喜欢 **/
        mallRecommendReformer.populTitle = ((MallRecommendData) data).populTitle;
        mallRecommendReformer.lstpopulRec = ((MallRecommendData) data).lstpopulRec;

        mallRecommendReformer.hasNextPage = ((MallRecommendData) data).hasNextPage;
        // The markers come from the final item. For example, with five items, index 4 supplies
        // lastProCode and lastordNumber; with a null or empty list both keep their defaults.
        if (mallRecommendReformer.lstpopulRec != null && mallRecommendReformer.lstpopulRec.size() > 0) {
            mallRecommendReformer.lastProCode = mallRecommendReformer.lstpopulRec.get(mallRecommendReformer.lstpopulRec.size() - 1).proCode;
            mallRecommendReformer.lastordNumber = mallRecommendReformer.lstpopulRec.get(mallRecommendReformer.lstpopulRec.size() - 1).ordNumber;
        }
        return mallRecommendReformer;
    }

    @Override
    public BaseReformer dataToReformer(String msg, String json, boolean isParse) {
        try {
            // Any parse or mapping exception is logged and turned into a null result.
            return dataToReformer(msg, new Gson().fromJson(json, MallRecommendData.class), isParse);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }
}
