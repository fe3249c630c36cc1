/*
 * Holds one shipped package: name, item count, send time, its delivery with tracking, and the
 * products inside it.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class EntpackageData extends BaseData implements Serializable {
	public String packageName;
	public String totalNum;
	public String packageCode;
	public String sendTime;
	public EntdeliveryInfoData entdeliveryInfo;
	public ArrayList<EntordershopInfoData> lstPackagePro;
}
