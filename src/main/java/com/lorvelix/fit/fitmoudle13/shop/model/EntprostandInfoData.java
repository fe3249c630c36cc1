/*
 * Holds a product's specification choices: colour and size options that cross-reference each other
 * by code, and per-seller inventory entries.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

//商品规格信息
public class EntprostandInfoData extends BaseData implements Serializable {
	public String color;
	public String size;
	public ArrayList<EntcolorInfoData> lstcolorInfo;
	public ArrayList<EntsizeInfoData> lstsizeInfo;//商品尺码信息
	public ArrayList<EntinventoryInfoData> lstinventoryInfo;
}
