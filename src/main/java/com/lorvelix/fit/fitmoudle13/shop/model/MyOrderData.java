/*
 * Holds one page of orders with their details, plus an order count and hasNextPage, both strings.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class MyOrderData  extends BaseData implements Serializable{
	public String hasNextPage;
	public String orderNum;
	public ArrayList<EntorderdetInfoData> lstorderdetInfo;
}
