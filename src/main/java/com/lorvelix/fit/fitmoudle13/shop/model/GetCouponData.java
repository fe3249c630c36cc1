package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口名称  获取优惠券信息
 * 接口编码  getCoupon
 * 入参 GetCouponData
 */
public class GetCouponData extends BaseData implements Serializable{
	/**
	 * One entry per coupon type, each holding its own coupons.
	 */
	public ArrayList<EntmyCouponData> lstMyCoupon;
}
