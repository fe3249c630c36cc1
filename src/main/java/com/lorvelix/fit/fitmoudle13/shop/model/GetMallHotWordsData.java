package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * MallHot 入参 GetMallHotWordsData 接口编码 getMallHotWordList
 * 接口名称 获取商城热搜词列表 BaseData {"lstHotWords":"商城分类列表实体","exblood":"第一个Class名称"}
 **/

public class GetMallHotWordsData extends BaseData implements Serializable{
	/**
	 * Each entry gives a word id, a word name and olapInfo.
	 */
	public ArrayList<EnthotWordsData> lstHotWords;

}
