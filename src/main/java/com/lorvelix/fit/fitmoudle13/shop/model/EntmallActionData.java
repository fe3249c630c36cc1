/*
 * Holds one limited-time activity's id and comment text, both as strings.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 限时活动实体
 */
public class EntmallActionData extends BaseData implements Serializable {
	public String actionId;
	public String actComment;
}
