/*
 * Serializable response holder pairing a result string with an error object.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntErrorData;

import java.io.Serializable;

public class DeleteOrderReformer extends BaseReformer implements Serializable {
    public String result;//成功：sucess
    public EntErrorData entError;
}
