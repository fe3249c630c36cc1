/*
 * Response holder with a single success flag, default false.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;

public class AddeditAdressReformer extends BaseReformer {
    public boolean isSuccess;
}
