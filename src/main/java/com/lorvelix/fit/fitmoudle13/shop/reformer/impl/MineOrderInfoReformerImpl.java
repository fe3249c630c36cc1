/*
 * Wraps an order-detail response in a MineOrderInfoReformer. The JSON overload parses
 * OrderInfoData with Gson, and the BaseData overload copies only its entorderdetInfo reference.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.OrderInfoData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderInfoReformer;

public class MineOrderInfoReformerImpl implements ReformerInterface {
	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl msg) {
		return null;
	}

	@Override
	public String getURL(EnumConstant.FitUrl msg) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String msg, BaseData data, boolean isParse) {
		MineOrderInfoReformer reformer = new MineOrderInfoReformer();
		// The reference is assigned, not duplicated, so edits made through the reformer also
		// change the parsed data object.
		reformer.entorderdetInfo = ((OrderInfoData) data).entorderdetInfo;
		return reformer;
	}
	
	@Override
	public BaseReformer dataToReformer(String msg, String json, boolean isParse) {
		try {
			// If Gson returns null, for example for empty text, the field read throws, and the
			// catch logs it and returns null.
			return dataToReformer(msg, new Gson().fromJson(json, OrderInfoData.class), isParse);
		} catch (Exception e) {
			LogUtils.e(e);
		}
		return null;
	}
}
