/*
 * Holds the mall's recommendation content in separate lists: recommendation types, services,
 * popular items, limited offers, banners and categories.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商城推荐信息 入参 getMallAdvert
 * 接口编码 getMallAdvert
 * 接口名称 获取商城推荐信息 输出参数 BaseData {"lstRecType":"限时特价信息","exblood":"第一个Class名称","lstService":"商品服务信息","lstpopulRec":"热门推荐信息","lstLimit":"限时特价商品信息","lstBanner":"banner信息"}
 **/
public class MallRecommendData extends BaseData implements Serializable{
	public String populTitle;
	public String hasNextPage;
	public ArrayList<EntrecInfoData> lstRecType;
	public ArrayList<EntserInfoData> lstService;
	public ArrayList<EntInformationData> lstpopulRec;
	public ArrayList<EntshopInfoData> lstLimit;
	public ArrayList<EntbanInfoData> lstBanner;
	/**
	 * Typed as categories, so each entry carries a name, image and brand list rather than a single
	 * product.
	 */
	public ArrayList<EntclassInfoData> lstProducts;
}
