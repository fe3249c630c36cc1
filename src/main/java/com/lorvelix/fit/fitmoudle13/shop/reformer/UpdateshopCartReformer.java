/*
 * Response holder carrying the cart item count as a string.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;

public class UpdateshopCartReformer extends BaseReformer {
    public String shopcartNum;//	string	购物车中商品数量
}
