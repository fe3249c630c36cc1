/*
 * Groups coupon details under one couponType; GetCouponData returns a list of these groups.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.EntcouponDetData;

import java.io.Serializable;
import java.util.ArrayList;

public class EntmyCouponData extends BaseData implements Serializable {
	public String couponType;
	public ArrayList<EntcouponDetData> lstCouponDet;
}
