/*
 * Converts a product-category page into a ProClassifyReformer. The JSON overload parses
 * ProClassifyData with Gson, and the BaseData overload copies the product list, banners, class
 * name and hasNextPage. It also records four fields of the last product as markers.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.ProClassifyData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ProClassifyReformer;

public class ProClassifyReformerImpl implements ReformerInterface {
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
        ProClassifyReformer proClassifyReformer = new ProClassifyReformer();
        proClassifyReformer.lstPro = ((ProClassifyData) data).lstPro;
        proClassifyReformer.lstBanner = ((ProClassifyData) data).lstBanner;
        proClassifyReformer.hasNextPage = ((ProClassifyData) data).hasNextPage;
        proClassifyReformer.proClassName = ((ProClassifyData) data).proClassName;
        // The markers all come from the final product. For example, with three products, index 2
        // supplies lastProCode, lastFitPrice, lastordNumber and lastSale. When lstPro is null or
        // empty, all four keep their defaults rather than being cleared.
        if (proClassifyReformer.lstPro != null && proClassifyReformer.lstPro.size() > 0) {
            proClassifyReformer.lastProCode = proClassifyReformer.lstPro.get(proClassifyReformer.lstPro.size() - 1).proCode;
            proClassifyReformer.lastFitPrice = proClassifyReformer.lstPro.get(proClassifyReformer.lstPro.size() - 1).fitPrice;
            proClassifyReformer.lastordNumber = proClassifyReformer.lstPro.get(proClassifyReformer.lstPro.size() - 1).ordNumber;
            proClassifyReformer.lastSale = proClassifyReformer.lstPro.get(proClassifyReformer.lstPro.size() - 1).sale;
        }
        return proClassifyReformer;
    }

    @Override
    public BaseReformer dataToReformer(String msg, String json, boolean isParse) {
        try {
            // Any exception during parsing or mapping is logged, and null is returned instead of a
            // reformer.
            return dataToReformer(msg, new Gson().fromJson(json, ProClassifyData.class), isParse);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }
}
