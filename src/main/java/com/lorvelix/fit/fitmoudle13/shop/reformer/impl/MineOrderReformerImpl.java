/*
 * Converts an order-list page into a MineOrderReformer. The JSON overload parses MyOrderData with
 * Gson, and the BaseData overload copies the order list and the hasNextPage flag.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.MyOrderData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderReformer;

public class MineOrderReformerImpl implements ReformerInterface {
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
		MineOrderReformer reformer = new MineOrderReformer();
		// A null data object yields an empty reformer rather than null. Through the JSON overload,
		// this happens when Gson returns null, such as for empty text.
		if(data == null){
			return reformer;
		}
		reformer.lstorderdetInfo = ((MyOrderData) data).lstorderdetInfo;
		reformer.hasNextPage = ((MyOrderData) data).hasNextPage;
		return reformer;
	}
	
	@Override
	public BaseReformer dataToReformer(String msg, String json, boolean isParse) {
		try {
			// Thrown exceptions are logged and give null, which differs from the empty reformer
			// returned for a null body.
			return dataToReformer(msg, new Gson().fromJson(json, MyOrderData.class), isParse);
		} catch (Exception e) {
			LogUtils.e(e);
		}
		return null;
	}
}
