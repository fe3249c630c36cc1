/*
 * Holds one recommendation entry's code, name, description and image URL for the mall's
 * recommended lists.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class EntrecInfoData extends BaseData implements Serializable {
	public String recCode;
	public String recName;
	public String recInstr;
	public String imageUrl;
	public String olapInfo;
}
