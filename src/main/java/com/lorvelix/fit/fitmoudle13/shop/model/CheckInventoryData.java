package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

/**
 * 接口名称  直接购买判断
 * 接口编码 CheckInventory
 * 返回参数 CheckInventoryData
 **/
public class CheckInventoryData extends BaseData {
	/**
	 * A result code returned together with an error entity.
	 */
	public String result;
	public EntErrorData entError;
}
