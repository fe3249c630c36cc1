/*
 * Holds one hot search word's id and name, listed by GetMallHotWordsData.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class EnthotWordsData extends BaseData implements Serializable {
	public String wordId;
	public String wordName;
	public String olapInfo;
}
