/*
 * Holds one limited-time offer: name, start and end time strings, endTimeWithSystem as a long, and
 * the product it covers.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

//商品信息
public class EntshopInfoData extends BaseData implements Serializable {
	public String limitName;//商品名称
	public String startTime;//开始时间
	public String endTime;//结束时间
	public long endTimeWithSystem;
	public String olapInfo;
	public EntInformationData entInformation;//商品信息

}
