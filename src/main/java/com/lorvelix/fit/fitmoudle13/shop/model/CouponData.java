/*
 * Holds product, colour and size codes with a quantity; unlike AccountData it has no type code or
 * price.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/***
 * 入参 订单信息 优惠券传过来的
 */
public class CouponData extends BaseData implements Serializable {

	public String proCode;
	public String colorCode;
	public String sizeCode;
	public String buyNum;
}
