/*
 * Holds one seller's stock count and price as strings, so callers must parse them before
 * comparing.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

//商家库存信息
public class EntinventoryInfoData extends BaseData implements Serializable {
	public String inventoryCode;//商家code
	public String inventoryNum;//库存数量
	public String fitPrice;//FC币价格
	public String channelAttrId;
}
