/*
 * Serializable holder of shared shop info: energy value, cart count, VIP discount, hot-search
 * text, sale list and default address. TakeGoodsPresenter reads it from SharePreferceUtils13 and
 * compares the stored entadressInfo code before saving a new address.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntsaleInfoData;

import java.io.Serializable;
import java.util.ArrayList;

public class PublicInfoReformer extends BaseReformer implements Serializable{
    public String energyValue;//String	活力值
    public String shopcartNum;

    /**
     * Null, as judged by StringUtils.isNull, and "0" both count as empty; any other text, such as
     * "3", counts as non-empty.
     */
    public boolean isShopCartEmpty(){

        if (StringUtils.isNull(shopcartNum) || "0".equals(shopcartNum)){
            return true;
        }

        return false;
    }

    public String vipDiscount;
    public String searchComment;//热搜词汇

    public ArrayList<EntsaleInfoData> lstSaleInfo;

    /**
     * 默认地址信息
     */
    public EntadressInfoData entadressInfo;

    /**
     * Includes only energyValue, shopcartNum, lstSaleInfo and entadressInfo; vipDiscount and
     * searchComment are left out.
     */
    @Override
    public String toString() {
        return "PublicInfoReformer{" +
                "energyValue='" + energyValue + '\'' +
                ", shopcartNum='" + shopcartNum + '\'' +
                ", lstSaleInfo=" + lstSaleInfo +
                ", entadressInfo=" + entadressInfo +
                '}';
    }
}
