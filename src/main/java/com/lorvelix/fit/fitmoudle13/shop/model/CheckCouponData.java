package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.EntcouponDetData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口名称  获取优惠券验证信息
 * 接口编码  checkCoupon
 * 入参 CheckCouponData
 * 输出参数 BaseData
 **/
public class CheckCouponData extends BaseData implements Serializable {
	/**
	 * Coupon details reuse the common EntcouponDetData type, which EntmyCouponData also uses.
	 */
	public ArrayList<EntcouponDetData> lstCouponDet;
}
