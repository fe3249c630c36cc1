/*
 * Holds one product's detail as public serializable fields. These are the base EntInformationData,
 * text for the description, discount, limit, video and time range, the image URLs, the service
 * entries and the specification info.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

//商品详情
public class EntinforDetData extends BaseData implements Serializable {
	public EntInformationData entInformation;//商品信息
	public String proInstr;//商品说明
	public String saleScale;//打折比例
	public String saleMax;//限制数量
	public String provideoInstr;//商品视频
	public String provideoUrl;
	public String startTime;
	public String endTime;
	public ArrayList<String> lstimageUrl;
	public ArrayList<EntserInfoData> lstService;
	public EntprostandInfoData entprostandInfo;//商品规格信息
}
