/*
 * Holds one colour option, its preview image and the size codes it comes in; EntsizeInfoData holds
 * the reverse mapping.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

//商品颜色信息
public class EntcolorInfoData extends BaseData implements Serializable {
	public String colorCode;//颜色code
	public String colorComment;//颜色描述
	public ArrayList<String> lstsizeCode;//	尺码
	public String imgURL;//颜色浏览图
}
