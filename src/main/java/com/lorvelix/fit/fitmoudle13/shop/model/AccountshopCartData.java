package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 添加订单
 * 入参 AccountshopCartData
 * 接口编码 shopCartAccount
 * 接口名称  购物车结算提交到系统校验
 * 输出参数  BaseData
 **/
public class AccountshopCartData extends BaseData implements Serializable {
	/**
	 * The only field this checkout request adds to BaseData.
	 */
	public String timeKey;
}
