/*
 * Holds one category's code, name and image, with the brands under it in lstBrandInfo, giving a
 * two-level category-to-brand tree.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

//分类实体
public class EntclassInfoData extends BaseData implements Serializable {
	public String proClassCode;//分类code
	public String proClassName;//分类名称
	public String proClassImg;//分类图片链接
	public String olapInfo;
	public ArrayList<EntbrandInfoData> lstBrandInfo;
}
