/*
 * Serializable result of NeceDataReformer, holding only the timeKey string from the response.
 */
package com.lorvelix.fit.fitmoudle.network.reformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

public class NeceDataUIReformer extends BaseReformer implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String timeKey;
}
