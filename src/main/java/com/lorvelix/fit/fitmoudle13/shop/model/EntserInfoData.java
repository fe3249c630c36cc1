/*
 * Holds one product service's code, name and description, listed by MallRecommendData.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

//商品服务信息
public class EntserInfoData extends BaseData implements Serializable {
	public String serviceCode;//服务code
	public String serviceName;//服务名称
	public String serviceInstr;//服务描述

}
