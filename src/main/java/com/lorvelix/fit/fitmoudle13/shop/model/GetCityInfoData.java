package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 入参 GetCityInfoData
 * 接口编码 getCityInfo
 * 接口名称 获取商城地区信息
 * 输出参数 BaseData
 **/
public class GetCityInfoData extends BaseData implements Serializable{

}
