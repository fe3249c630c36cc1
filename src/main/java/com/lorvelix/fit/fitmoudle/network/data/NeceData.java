/*
 * Extends BaseData with a single timeKey string field.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;

public class NeceData extends BaseData {
	public String timeKey;
}
