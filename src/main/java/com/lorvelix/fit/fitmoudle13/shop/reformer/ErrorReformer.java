/*
 * Response holder whose only field is an EntErrorData error object.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntErrorData;

public class ErrorReformer extends BaseReformer {

    public EntErrorData entError;
}
