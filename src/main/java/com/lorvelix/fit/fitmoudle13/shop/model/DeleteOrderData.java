package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

/**
 * 入参 DeleteOrderData
 * 接口编码 delOrder
 * 接口名称 删除订单
 * 输出参数 BaseData {"exblood":"第二个Class名称","result":"结果编码 0000为成功"}
 **/
public class DeleteOrderData extends BaseData {
	/**
	 * Same result-plus-error shape as CheckInventoryData and GenerateOrderData.
	 */
	public String result;
	public EntErrorData entError;
}
