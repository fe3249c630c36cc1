package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.utils.StringUtils;

/**
 * Result of removing a product; carries the remaining cart count.
 */
public class DeleteProductReformer extends BaseReformer {
    public String shopcartNum;//string 购物车中商品数量

    /**
     * Decided by StringUtils.isNull plus a separate "0" check, like
     * PublicInfoReformer.isShopCartEmpty.
     */
    public boolean isShopCartNumZero(){

        if (StringUtils.isNull(shopcartNum) || "0".equals(shopcartNum)){
            return true;
        }

        return false;
    }
}
