/*
 * Holds one ordered product: code, name, image, price, quantity, colour and size codes, all as
 * strings; order and package lists reuse it.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

//订单商品信息
public class EntordershopInfoData extends BaseData implements Serializable {
	public String proUrl;
	public String proCode;
	public String proName;
	public String price;
	public String buyNum;
	public String colorCode;
	public String sizeCode;
	public String protypeCode;
	public String channelAttrId;
	public String shopComment;
	public String olapInfo;
	public String fitPrice;//fit币

}
