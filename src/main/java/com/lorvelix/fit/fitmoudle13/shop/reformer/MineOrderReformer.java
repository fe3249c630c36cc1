/*
 * Response holder with a page of order details and a hasNextPage string, with no boolean helper
 * here.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntorderdetInfoData;

import java.util.ArrayList;

public class MineOrderReformer extends BaseReformer {
    public String hasNextPage;//获取下一页 1:是  0：否
    public ArrayList<EntorderdetInfoData> lstorderdetInfo;
}
