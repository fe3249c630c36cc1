/*
 * Response holder with a list of the user's coupons, starting null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntmyCouponData;

import java.util.ArrayList;

public class MineCouponReformer extends BaseReformer {
    public ArrayList<EntmyCouponData> lstMyCoupon;
}
