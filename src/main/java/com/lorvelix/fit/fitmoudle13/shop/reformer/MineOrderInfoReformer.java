/*
 * Response holder wrapping a single order-detail object.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntorderdetInfoData;

public class MineOrderInfoReformer extends BaseReformer {

    public EntorderdetInfoData entorderdetInfo;
}
