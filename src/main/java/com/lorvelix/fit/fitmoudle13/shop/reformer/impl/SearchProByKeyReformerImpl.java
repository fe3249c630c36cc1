/*
 * Converts a keyword-search result page into a SearchProByKeyReformer. The JSON overload parses
 * SearchProByKeyData with Gson, and the BaseData overload copies the product list and hasNextPage.
 * It also keeps four fields of the last product.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.SearchProByKeyData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.SearchProByKeyReformer;

public class SearchProByKeyReformerImpl implements ReformerInterface {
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
        SearchProByKeyReformer reformer = new SearchProByKeyReformer();
        reformer.lstPro = ((SearchProByKeyData) data).lstPro;
        reformer.hasNextPage = ((SearchProByKeyData) data).hasNextPage;
        // With one product, index 0 supplies all four last-item fields; with a null or empty list
        // none of them is set.
        if (reformer.lstPro != null && reformer.lstPro.size() > 0) {
            reformer.lastProCode = reformer.lstPro.get(reformer.lstPro.size() - 1).proCode;
            reformer.lastFitPrice = reformer.lstPro.get(reformer.lstPro.size() - 1).fitPrice;
            reformer.lastordNumber = reformer.lstPro.get(reformer.lstPro.size() - 1).ordNumber;
            reformer.lastSale = reformer.lstPro.get(reformer.lstPro.size() - 1).sale;
        }
        return reformer;
    }

    @Override
    public BaseReformer dataToReformer(String msg, String json, boolean isParse) {
        try {
            // Exceptions are logged and converted into a null result.
            return dataToReformer(msg, new Gson().fromJson(json, SearchProByKeyData.class), isParse);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }
}
