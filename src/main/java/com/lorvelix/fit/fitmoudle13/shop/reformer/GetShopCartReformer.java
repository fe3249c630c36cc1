/*
 * Serializable response holder with a cart product list and an emptiness flag that defaults to
 * false.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetShopCartReformer extends BaseReformer implements Serializable {
    public boolean isEmpty=false;
    public ArrayList<EntshopcartInfoData> lstPro;
}
