/*
 * Holds one order's full detail: discount, coupon and price amounts as strings, the delivery
 * address, the base order with its products, and applied activities.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class EntorderdetInfoData extends BaseData implements Serializable {
	public String vipDisAmount;
	public String couponAmount;
	public String trackNum;
	public String slaePrice;
	public String totalPrice;
	public String applySale;//app活动
	public String payType;
	public String orderTime;
	public String orderType;
	public String olapInfo;
	/**
	 * The only numeric field here, a long, unlike the string amounts beside it.
	 */
	public long countTime;
	public EntadressInfoData entadressInfo;
	public EntorderbaseInfoData entorderbaseInfo;
	public ArrayList<EntsaleInfoData> lstSaleInfo;
}
