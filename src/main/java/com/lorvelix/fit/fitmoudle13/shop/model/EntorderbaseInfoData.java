/*
 * Holds an order's id, state, item count and two prices as strings, plus the ordered products in
 * lstorderInfo.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class EntorderbaseInfoData extends BaseData implements Serializable {
	public String orderState;
	public String isOrderTracking;
	public String totalNum;
	public String fcoinPrice;
	public String realPrice;
	public String orderId;
	public ArrayList<EntordershopInfoData> lstorderInfo;
}
