/*
 * Holds a delivery's code, name and logistics number with its tracking steps as EntlogisData
 * entries; EntpackageData embeds it.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

//商品配送信息
public class EntdeliveryInfoData extends BaseData implements Serializable {
	public String deliveryCode;//配送code
	public String deliveryName;//配送名称
	public String logisticsNum;//物流编号
	public ArrayList<EntlogisData> lstLogis;

}
