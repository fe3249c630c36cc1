/*
 * Serializable response holder pairing an error object with a result string describing stock
 * state.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntErrorData;

import java.io.Serializable;

public class CheckInventoryReformer extends BaseReformer implements Serializable {
    public EntErrorData entError;
    public String result;//库存异常：over,其他没异常：normal
}
