/*
 * Wraps a single EntorderdetInfoData so one order's detail travels as a BaseData result.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * {"entorderdetInfo":"订单相关信息","exblood":"第一个Class名称"}
 **/
public  class  OrderInfoData extends BaseData implements Serializable {
	public EntorderdetInfoData entorderdetInfo;
}
