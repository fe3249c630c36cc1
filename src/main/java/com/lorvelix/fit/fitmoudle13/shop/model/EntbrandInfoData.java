/*
 * Holds one brand's code, name and image link; EntclassInfoData nests these under a category.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

//品牌实体
public class EntbrandInfoData extends BaseData implements Serializable {
	public String proClassCode;//品牌code
	public String proClassName;//品牌名称
	public String proClassImg;//品牌图片链接
	public String olapInfo;
}
