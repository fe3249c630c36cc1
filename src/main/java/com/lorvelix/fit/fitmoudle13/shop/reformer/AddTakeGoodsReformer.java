/*
 * Response holder carrying the code of a newly added address.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;

public class AddTakeGoodsReformer extends BaseReformer {
    public String adressCode;//	String	新增地址编码
}
