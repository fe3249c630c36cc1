/*
 * Parses a product-detail JSON response into a MallInfoReformer and derives what the detail page
 * needs from a chosen color, size and quantity: the matching inventory price and channel
 * attribute, a validation code, spec and price labels, and cart or order items. A color or size
 * code of "-1" marks a dimension that is not used. It decides the inventory lookup key and becomes
 * an empty string in cart items. The lookup methods search an inventory list such as the lstCount
 * that getGoodsReformer copies onto the reformer.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntcolorInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntinventoryInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntsizeInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.ProductsDetData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.MallChooseItemsModel;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallInfoReformer;

import java.util.ArrayList;

/**
 * 购物详情页面显示的数据
 */

public class MallInfoPresenter extends ShopApiPresenter {

    public MallInfoPresenter(FitInterfaceUtils.UIInitListener initListener) {
        super(initListener);
    }

    /**
     * Wraps one cart entry in a list for the list-taking accountshopCart overload; with color "-1"
     * and size "M", the entry is sent with colorCode "" and sizeCode "M".
     */
    public void accountshopCart(Context context, String proCode, String colorCode, String sizeCode, String protypeCode, String buyNum, String fitPrice) {

        ArrayList<EntshopcartInfoData> shopCartList = new ArrayList<>();
        EntshopcartInfoData shopcartInfo = new EntshopcartInfoData();
        shopcartInfo.proCode = proCode;
        shopcartInfo.colorCode = "-1".equals(colorCode) ? "" : colorCode;
        shopcartInfo.sizeCode = "-1".equals(sizeCode) ? "" : sizeCode;
        shopcartInfo.protypeCode = protypeCode;
        shopcartInfo.buyNum = buyNum;
        shopcartInfo.fitPrice = fitPrice;
        shopCartList.add(shopcartInfo);
        accountshopCart(context, shopCartList);
    }

    /**
     * Builds the inventoryCode for a combination: color "-1" with size "M" gives "M", color "RED"
     * with size "-1" gives "RED", and both set gives "RED&M"; if both are "-1", the first branch
     * returns "-1".
     */
    private String checkInventoryKey(String colorCode, String sizeCode) {
        if ("-1".equals(colorCode)) {
            return sizeCode;
        } else if ("-1".equals(sizeCode)) {
            return colorCode;
        } else {
            return colorCode + "&" + sizeCode;
        }
    }

    /**
     * Returns the fitPrice of the first entry whose inventoryCode equals the built key, or an
     * empty string when nothing matches or the list is empty.
     */
    public String getPrice(String colorCode, String sizeCode, ArrayList<EntinventoryInfoData> lstCount) {
        String inventoryCode = checkInventoryKey(colorCode, sizeCode);
        for (EntinventoryInfoData obj : lstCount) {
            if (inventoryCode.equals(obj.inventoryCode)) {
                return obj.fitPrice;
            }
        }
        return "";
    }

    /**
     * Same lookup as getPrice but returns channelAttrId; pass the raw codes, because "-1" must
     * reach checkInventoryKey unchanged.
     */
    public String getChannelAttrId(String colorCode, String sizeCode, ArrayList<EntinventoryInfoData> lstCount) {
        String inventoryCode = checkInventoryKey(colorCode, sizeCode);
        for (EntinventoryInfoData obj : lstCount) {
            if (inventoryCode.equals(obj.inventoryCode)) {
                return obj.channelAttrId;
            }
        }
        return "";
    }

    /**
     * True as soon as any entry's inventoryNum parses above zero; an empty list gives false.
     */
    public boolean checkIsInventory(ArrayList<EntinventoryInfoData> lstCount) {
        for (EntinventoryInfoData obj : lstCount) {
            if (StringUtils.string2Int(obj.inventoryNum) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查购物详情并返回
     */

    public int checkGoodsShopInfo(String buyNum, String color, String size, boolean hasSize) {

        // Codes: 0 when the quantity is positive and both color and size are set; otherwise, with
        // hasSize, 1 for a missing color (checked first, so both missing also gives 1), 2 for a
        // missing size, and 3 when both are set but the quantity is not positive; without hasSize,
        // always 4.
        if (StringUtils.string2Int(buyNum) > 0
                && !StringUtils.isNull(color)
                && !StringUtils.isNull(size)) {
            return 0;
        }else if (hasSize) {
            if (StringUtils.isNull(color))
                return 1;
            if (StringUtils.isNull(size))
                return 2;
            return 3;
        }else {
            return 4;
        }
    }

    /**
     * Joins the names with a full-width semicolon and a space: "Red" and "M" give "Red； M", a
     * missing color gives "M", and both missing give "".
     */
    public String getSpecPassStr(String colorName, String sizeName) {
        if (StringUtils.isNull(colorName) && StringUtils.isNull(sizeName)) {
            return "";
        } else if (StringUtils.isNull(colorName)) {
            return String.format("%s", sizeName);
        } else if (StringUtils.isNull(sizeName)) {
            return String.format("%s", colorName);
        }
        return String.format("%s； %s", colorName, sizeName);
    }

    /**
     * Adds the quantity: "Red", "M", "2" give "Red； M； x2", but when both names are missing the
     * quantity is dropped too.
     */
    public String getSpecStr(String colorName, String sizeName, String buyNum) {
        if (StringUtils.isNull(colorName) && StringUtils.isNull(sizeName)) {
            return "";
        } else if (StringUtils.isNull(colorName)) {
            return String.format("%s； x%s", sizeName, buyNum);
        } else if (StringUtils.isNull(sizeName)) {
            return String.format("%s； x%s", colorName, buyNum);
        }
        return String.format("%s； %s； x%s", colorName, sizeName, buyNum);
    }

    /**
     * Copies the entinforDet and entprostandInfo fields onto a new reformer; the list fields are
     * assigned by reference.
     */
    public MallInfoReformer getGoodsReformer(String json) {

        ProductsDetData productsDetData = new Gson().fromJson(json, ProductsDetData.class);

        MallInfoReformer mallInfoReformer = new MallInfoReformer();
        mallInfoReformer.entInformation = productsDetData.entinforDet.entInformation;
        mallInfoReformer.proInstr = productsDetData.entinforDet.proInstr;
        mallInfoReformer.saleMax = productsDetData.entinforDet.saleMax;
        mallInfoReformer.saleScale = productsDetData.entinforDet.saleScale;
        mallInfoReformer.lstimageUrl = productsDetData.entinforDet.lstimageUrl;
        mallInfoReformer.lstService = productsDetData.entinforDet.lstService;
        mallInfoReformer.provideoInstr = productsDetData.entinforDet.provideoInstr;
        mallInfoReformer.provideoUrl = productsDetData.entinforDet.provideoUrl;
        mallInfoReformer.color = productsDetData.entinforDet.entprostandInfo.color;
        mallInfoReformer.size = productsDetData.entinforDet.entprostandInfo.size;
        mallInfoReformer.startTime = productsDetData.entinforDet.startTime;
        mallInfoReformer.endTime = productsDetData.entinforDet.endTime;
        mallInfoReformer.lstCount = productsDetData.entinforDet.entprostandInfo.lstinventoryInfo;

        // Each color option keeps its image and, in isShowList, its size codes.
        ArrayList<MallChooseItemsModel> lstColor = new ArrayList<>();
        for(EntcolorInfoData model: productsDetData.entinforDet.entprostandInfo.lstcolorInfo) {
            MallChooseItemsModel mallItem = new MallChooseItemsModel();
            mallItem.code = model.colorCode;
            mallItem.comment = model.colorComment;
            mallItem.imgURL = model.imgURL;
            mallItem.isShowList = model.lstsizeCode;
            mallItem.isShow = 0;    // 不禁用
            lstColor.add(mallItem);
        }
        mallInfoReformer.lstColor = lstColor;

        // Size options get their color codes in isShowList and no image URL.
        ArrayList<MallChooseItemsModel> lstSize = new ArrayList<>();
        for(EntsizeInfoData model: productsDetData.entinforDet.entprostandInfo.lstsizeInfo) {
            MallChooseItemsModel mallItem = new MallChooseItemsModel();
            mallItem.code = model.sizeCode;
            mallItem.comment = model.sizeComment;
            mallItem.isShowList = model.lstcolorCode;
            mallItem.isShow = 0;    // 不禁用
            lstSize.add(mallItem);
        }
        mallInfoReformer.lstSize = lstSize;
        return mallInfoReformer;
    }


    /**
     * Appends the discount suffix: "8" becomes "8折".
     */
    public String getFitSale(String fitSale) {
        return String.format("%s折", fitSale);
    }

    /**
     * "99" becomes "￥99".
     */
    public String getFitMoneny(String fitPrice) {
        return String.format("￥%s", fitPrice);
    }

    /**
     * 课包详情跳转保存到购物袋的数据
     */
    public ArrayList<EntshopcartInfoData> toOrderData(MallInfoReformer mallInfoReformer, String colorCode, String sizeCode, String buyNum, String comment,
                                                      ArrayList<EntinventoryInfoData> lstCount, String fitPrice) {
        // Builds a one-item list from the reformer's product info and the chosen codes, quantity,
        // comment and price; inventoryNum comes from inventoryInstr.
        EntshopcartInfoData shopcartInfo;
        ArrayList<EntshopcartInfoData> reObj = new ArrayList<>();
        EntInformationData entInformationData = mallInfoReformer.entInformation;
        shopcartInfo = new EntshopcartInfoData();
        shopcartInfo.proCode = entInformationData.proCode;
        shopcartInfo.protypeCode = entInformationData.protypeCode;
        shopcartInfo.colorCode = "-1".equals(colorCode) ? "" : colorCode;
        shopcartInfo.sizeCode = "-1".equals(sizeCode) ? "" : sizeCode;
        shopcartInfo.actType = entInformationData.actType;
        shopcartInfo.proName = entInformationData.proName;
        shopcartInfo.comment = comment;
        shopcartInfo.fitPrice = fitPrice;
        shopcartInfo.price = entInformationData.price;
        shopcartInfo.inventoryNum = entInformationData.inventoryInstr;
        shopcartInfo.buyNum = buyNum;
        shopcartInfo.proState = entInformationData.proState;
        shopcartInfo.proUrl = entInformationData.proUrl;
        shopcartInfo.saleMax = mallInfoReformer.saleMax;
        shopcartInfo.saleScale = mallInfoReformer.saleScale;
        // The raw codes are passed here, because emptied ones would build "&M" instead of "M".
        shopcartInfo.channelAttrId = getChannelAttrId(colorCode, sizeCode, lstCount);
        reObj.add(shopcartInfo);
        return reObj;
    }

}
