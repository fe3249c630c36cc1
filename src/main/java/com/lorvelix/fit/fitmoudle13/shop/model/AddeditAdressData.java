package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 入参 AddeditAdressData
 * 接口编码  addAdress
 * 接口名称 新增修改地址
 * 出参 BaseData
 **/
public class AddeditAdressData extends BaseData implements Serializable {
	/**
	 * One request type serves both adding and editing an address.
	 */
	public String adressCode;
}
