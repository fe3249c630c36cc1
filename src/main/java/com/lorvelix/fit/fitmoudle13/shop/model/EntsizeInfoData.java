/*
 * Holds one size option and the colour codes available in that size, mirroring EntcolorInfoData's
 * size list.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

//商品尺码信息
public class EntsizeInfoData extends BaseData implements Serializable {
	public String sizeCode;//尺码code
	public String sizeComment;//尺码描述
	public ArrayList<String> lstcolorCode;//颜色code(包含的可选颜色)
}
