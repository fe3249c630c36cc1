/*
 * Converts a recommendation-list page into a RecommendListReformer. The JSON overload parses
 * RecommendListData with Gson, and the BaseData overload copies the recommendation name, class
 * name, product list and hasNextPage. It then takes four marker values from the last product.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.RecommendListData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.RecommendListReformer;

public class RecommendListReformerImpl implements ReformerInterface {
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
        RecommendListReformer recommendListReformer = new RecommendListReformer();
        recommendListReformer.recName = ((RecommendListData) data).recName;
        recommendListReformer.proClassName = ((RecommendListData) data).proClassName;
        recommendListReformer.lstPro = ((RecommendListData) data).lstPro;
        recommendListReformer.hasNextPage = ((RecommendListData) data).hasNextPage;
        // The four last-item markers are read only when lstPro has at least one entry. For
        // example, a list of ten products uses index 9. A null or empty list leaves the markers at
        // their defaults.
        if (recommendListReformer.lstPro != null && recommendListReformer.lstPro.size() > 0) {
            recommendListReformer.lastProCode = recommendListReformer.lstPro.get(recommendListReformer.lstPro.size() - 1).proCode;
            recommendListReformer.lastFitPrice = recommendListReformer.lstPro.get(recommendListReformer.lstPro.size() - 1).fitPrice;
            recommendListReformer.lastordNumber = recommendListReformer.lstPro.get(recommendListReformer.lstPro.size() - 1).ordNumber;
            recommendListReformer.lastSale = recommendListReformer.lstPro.get(recommendListReformer.lstPro.size() - 1).sale;
        }

        return recommendListReformer;
    }

    @Override
    public BaseReformer dataToReformer(String msg, String json, boolean isParse) {
        try {
            // Failures in parsing or mapping are logged, and the caller receives null.
            return dataToReformer(msg, new Gson().fromJson(json, RecommendListData.class), isParse);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }
}
