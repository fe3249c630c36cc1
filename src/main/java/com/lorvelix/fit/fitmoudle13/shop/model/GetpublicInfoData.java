/*
 * Holds mall-wide data: cart count, discount and search texts, energy value, activities, default
 * address and a message count.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 入参 GetpublicInfoData
 * 接口名称  获取商城公共信息
 * 输出参数  BaseData:
 *    {"shopcartNum":"购物车数量","vipDiscount":"会员折扣文案",
 * "exblood":"第一个Class名称","lstSaleInfo":"活动信息",
 * "energyValue":"能量值","searchComment":"搜索文案","entadressInfo":"默认地址"，"promessageNum":"购物车消息数量"}
 **/
public class GetpublicInfoData extends BaseData implements Serializable{

	/**
	 * Counts such as this one, energyValue and promessageNum arrive as strings and need parsing
	 * before arithmetic.
	 */
	public String shopcartNum;
	public String vipDiscount;
	public String searchComment;
	public String energyValue;
	public ArrayList<EntsaleInfoData> lstSaleInfo;
	public EntadressInfoData entadressInfo;
	public String promessageNum;
}
