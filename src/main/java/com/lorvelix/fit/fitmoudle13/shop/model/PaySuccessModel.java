/*
 * Holds a payment summary of postage, totals, discounts and final amount as strings, with applied
 * activities; it does not extend BaseData.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PaySuccessModel implements Serializable {
	public String postage;//快递费
	public String allPrice;//商品总价
	public String vipDiscountValue;//VIP折扣是情况下才会有这个值
	public String actualValue;//活动价格，当无活动对应allPrice
	public String couponAmount;
	public String actualDeMoney;//实际金额，总金额减去优惠金额
	public ArrayList<EntsaleInfoData> lstSaleInfo;//活动信息
	
}
