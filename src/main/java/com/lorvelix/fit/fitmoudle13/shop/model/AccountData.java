/*
 * Holds one product selection: product, type, colour and size codes, with quantity and price, each
 * kept as a string.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 *入参 AccountData 接口编码 getAccountData
 * 接口名称 获取结算商品
 **/
public class AccountData extends BaseData implements Serializable {
	public String proCode;
	public String protypeCode;
	public String colorCode;
	public String sizeCode;
	public String buyNum;
	public String fitPrice;
}
