package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 接口名称  全网物流追踪
 * 接口编码  getOrderTracking
 * 入参  OrderTrackingData
 * 输出参数  BaseData
 **/
public class OrderTrackingData  extends BaseData implements Serializable{
	/**
	 * An order may ship in several packages, each tracked separately.
	 */
	public ArrayList<EntpackageData> lstPackage;
}
