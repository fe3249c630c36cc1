/*
 * Response holder with a coupon-detail list and a timeKey string, on BaseReformer.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.EntcouponDetData;

import java.util.ArrayList;

public class AccountshopCartReformer extends BaseReformer {
    public ArrayList<EntcouponDetData> lstCouponDet;
    public String timeKey;//	String	唯一key
}
