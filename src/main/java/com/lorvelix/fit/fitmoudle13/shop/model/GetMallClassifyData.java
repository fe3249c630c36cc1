package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商城分类信息 入参 GetMallClassifyData 接口编码 getMallClassify
 * 接口名称 获取商城分类信息  输出参数 BaseData {"lstBrandInfo":"品牌列表实体","exblood":"第一个Class名称","lstClassInfo":"分类列表实体"}
 **/
public class GetMallClassifyData  extends BaseData implements Serializable {
	/**
	 * Brands sit at the top level here and again inside each class entry's lstBrandInfo.
	 */
	public ArrayList<EntbrandInfoData> lstBrandInfo;

	public ArrayList<EntclassInfoData> lstClassInfo;

}
