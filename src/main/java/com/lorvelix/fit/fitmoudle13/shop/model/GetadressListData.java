package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
接口编码 getadressList
接口名称  获取地址列表
 入参 GetadressListData
 返回参数 GetadressListData
 **/
public class GetadressListData extends BaseData implements Serializable{
	/**
	 * The same address entity as the default address in GetpublicInfoData, here as a list.
	 */
	public ArrayList<EntadressInfoData> lstadressInfo;

}
