/*
 * Describes one region by name and code; lstCity nests further regions of the same type, so
 * regions can form a tree.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口编码 getCityInfo
 * 返回参数 EntCityInfoData {"cityName":"区域名称","cityCode":"区域code","exblood":"第一个Class名称"}
 **/
public class EntCityInfoData extends BaseData implements Serializable {
	public String cityName;
	public String cityCode;
	public ArrayList<EntCityInfoData> lstCity;
}
