package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 入参 GenerateOrderData
 * 接口编码 generateOrder
 * 接口名称 生成订单
 * 输出参数  BaseData {"orderId":"订单号","exblood":"第二个Class名称","energyValue":"能量值数量","result":"结果编码 0000为成功"}
 **/
public class GenerateOrderData extends BaseData implements Serializable {
	/**
	 * Carries the new order id and energy value alongside an error entity.
	 */
	public String orderId;
	public String energyValue;
	public EntErrorData entError;
}
