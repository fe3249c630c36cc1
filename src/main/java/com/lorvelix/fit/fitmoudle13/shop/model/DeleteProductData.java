package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 入参 DeleteProductData
 * 接口编码 delshopCart
 * 接口名称 删除购物车商品
 * 输出参数 BaseData
 **/
public class DeleteProductData extends BaseData implements Serializable {
	/**
	 * Same single field as AddshopCartData: a cart count held as a string.
	 */
	public String shopcartNum;
}
