/*
 * Holds one delivery address with province, city and area codes, contact name and phone, postage
 * and isAdress; GetpublicInfoData and EntorderdetInfoData embed it.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 接口编码 getadressList
 * 接口名称  获取地址列表
 * 返回参数 EntadressInfoData
 **/
public class EntadressInfoData extends BaseData implements Serializable {
	public String postage;
	public String provinceCode;
	public String cityCode;
	public String area;
	public String areaCode;
	public String adressCode;
	public String name;
	public String telNumber;
	public String isAdress;
	public String adress;
}
