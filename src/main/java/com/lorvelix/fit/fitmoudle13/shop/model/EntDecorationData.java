/*
 * Holds a medal's type, image and numberInImage values plus isLight, all as strings with no
 * parsing here.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 挂饰数据
 **/
public class EntDecorationData extends BaseData implements Serializable {
	public String medalType;
	public String medalImage;
	public String numberInImage;
	public String isLight;
}
