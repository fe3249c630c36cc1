/*
 * Holds one activity's name, type, type code, start and end times and its fullPrice and salePrice
 * values, all strings.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class EntsaleInfoData extends BaseData implements Serializable {
	public String actName;//活动名称
	public String actType;//活动类型
	public String actTypeCode;
	public String actstartTime;
	public String actendTime;
	public String fullPrice;
	public String salePrice;

}
