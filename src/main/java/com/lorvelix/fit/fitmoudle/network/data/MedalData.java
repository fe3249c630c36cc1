/*
 * One parsed medal entry extending BaseData. Every value, including counts and the isLight flag,
 * is a string, so callers compare against "1" rather than a number.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 解析勋章信息
 */
public class MedalData extends BaseData implements Serializable {
	private static final long serialVersionUID = 1L;
	public String medalType;
	public String medalImageUrl;
	public String medalTitle;
	public String medalIntr;
	public String isLight; // 0=未点亮 1=已点亮
	public String medalCom;
	public String getDate;
	public String medalBigImageUrl;
	public String numberInImage;
	public String numberOfOwn ;
	public String times;
	public String backgroundColor;
	public String olapInfo; //跳转webview传递olap字段
}
