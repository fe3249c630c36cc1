/*
 * Holds one banner's image URL, link, type and code; MallRecommendData and ProClassifyData carry
 * lists of them.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class EntbanInfoData extends BaseData implements Serializable {
	public String imageUrl;
	public String advLink;
	public String bannerType;
	public String bannerCode;
	public String olapInfo;
}
