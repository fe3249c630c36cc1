/*
 * Serializable response holder with a coupon-detail list, so instances can be stored or passed as
 * Serializable.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.EntcouponDetData;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckCouponReformer extends BaseReformer implements Serializable{
    public ArrayList<EntcouponDetData> lstCouponDet;
}
