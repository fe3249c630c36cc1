/*
 * Response holder with a list of pickup addresses as EntadressInfoData entries.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;

import java.util.ArrayList;

public class GetTakeGoodsReformer extends BaseReformer {
    public ArrayList<EntadressInfoData> lstadressInfo;//自取地址列表
}
