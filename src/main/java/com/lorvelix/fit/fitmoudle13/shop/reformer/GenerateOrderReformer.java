/*
 * Serializable response holder with an error object plus the order ID and energy value as strings.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntErrorData;

import java.io.Serializable;

public class GenerateOrderReformer extends BaseReformer implements Serializable {

    public EntErrorData entError;
    public String orderId;//	String	订单ID
    public String energyValue;//	String	活力值
}
