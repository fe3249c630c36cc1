/*
 * Serializable response holder with two lists, brands and ShopClassifyAllModel entries; neither is
 * initialised here, so either may be null until filled.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbrandInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.ShopClassifyAllModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMallClassifyReformer extends BaseReformer implements Serializable {
    public ArrayList<EntbrandInfoData> brandlst;
    public ArrayList<ShopClassifyAllModel> allLst;

}
