/*
 * Builds a MallInfoReformer for a product-detail view from ProductsDetData. The JSON overload
 * parses with Gson and hands the result to the BaseData overload. That overload copies fields from
 * the nested entinforDet object and its entprostandInfo child, then turns the colour and size
 * entries into two lists of MallChooseItemsModel. Each colour item holds in isShowList the size
 * codes it pairs with, and each size item holds the colour codes, so the two lists refer to each
 * other by code.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.EntcolorInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntsizeInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.ProductsDetData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.MallChooseItemsModel;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallInfoReformer;

import java.util.ArrayList;

public class MallProductsReformerImpl implements ReformerInterface {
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
        MallInfoReformer mallInfoReformer = new MallInfoReformer();
        // Every read goes through data.entinforDet, and the colour, size and stock fields go one
        // level deeper through entprostandInfo. Both objects, and both info lists looped over
        // below, must be present or the JSON overload ends in its catch.
        mallInfoReformer.entInformation = ((ProductsDetData) data).entinforDet.entInformation;
        mallInfoReformer.proInstr = ((ProductsDetData) data).entinforDet.proInstr;
        mallInfoReformer.saleMax = ((ProductsDetData) data).entinforDet.saleMax;
        mallInfoReformer.saleScale = ((ProductsDetData) data).entinforDet.saleScale;
        mallInfoReformer.lstimageUrl = ((ProductsDetData) data).entinforDet.lstimageUrl;
        mallInfoReformer.lstService = ((ProductsDetData) data).entinforDet.lstService;

        mallInfoReformer.provideoInstr = ((ProductsDetData) data).entinforDet.provideoInstr;
        mallInfoReformer.provideoUrl = ((ProductsDetData) data).entinforDet.provideoUrl;

        mallInfoReformer.color = ((ProductsDetData) data).entinforDet.entprostandInfo.color;
        mallInfoReformer.size = ((ProductsDetData) data).entinforDet.entprostandInfo.size;
        mallInfoReformer.startTime = ((ProductsDetData) data).entinforDet.startTime;
        mallInfoReformer.endTime = ((ProductsDetData) data).entinforDet.endTime;

        // The inventory list is passed through as is; nothing here matches it against the colour
        // or size items built below.
        mallInfoReformer.lstCount = ((ProductsDetData) data).entinforDet.entprostandInfo.lstinventoryInfo;

        // Each colour entry becomes one item in the same order as the response. Only colours carry
        // imgURL, and isShow starts at 0 for every item.
        ArrayList<MallChooseItemsModel> lstColor = new ArrayList<>();
        for (EntcolorInfoData color : ((ProductsDetData) data).entinforDet.entprostandInfo.lstcolorInfo) {
            MallChooseItemsModel itemsModel = new MallChooseItemsModel();
            itemsModel.code = color.colorCode;
            itemsModel.comment = color.colorComment;
            itemsModel.imgURL = color.imgURL;
            itemsModel.isShowList = color.lstsizeCode;
            itemsModel.isShow = 0;
            lstColor.add(itemsModel);
        }
        mallInfoReformer.lstColor = lstColor;

        ArrayList<MallChooseItemsModel> lstSize = new ArrayList<>();
        // Sizes are mapped the same way as colours, except that no image URL is set. For example,
        // a size whose lstcolorCode lists two colour codes gets those two codes as isShowList, and
        // isShow is 0.
        for (EntsizeInfoData size : ((ProductsDetData) data).entinforDet.entprostandInfo.lstsizeInfo) {
            MallChooseItemsModel itemsModel = new MallChooseItemsModel();
            itemsModel.code = size.sizeCode;
            itemsModel.comment = size.sizeComment;
            itemsModel.isShowList = size.lstcolorCode;
            itemsModel.isShow = 0;
            lstSize.add(itemsModel);
        }
        mallInfoReformer.lstSize = lstSize;
        return mallInfoReformer;
    }

    @Override
    public BaseReformer dataToReformer(String msg, String json, boolean isParse) {
        try {
            // Parse or mapping failures, including an absent entinforDet or entprostandInfo, are
            // logged and give null.
            return dataToReformer(msg, new Gson().fromJson(json, ProductsDetData.class), isParse);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }
}
