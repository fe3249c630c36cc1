package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * addshopCart
 * 添加到购物车
 * 表单参数 AddshopCartData
 * 返回参数 BaseData
 **/
public class AddshopCartData extends BaseData implements Serializable {
	/**
	 * The cart count arrives as a string, like other numeric fields here.
	 */
	public String shopcartNum;
}
