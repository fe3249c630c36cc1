/*
 * Turns a NeceData response into a NeceDataUIReformer that carries only its timeKey; PresenterImpl
 * uses it for replies to getNeceData. The string overload parses JSON first, and the URL and
 * nested-reformer lookups return null.
 */
package com.lorvelix.fit.fitmoudle.network.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle.network.data.NeceData;

public class NeceDataReformer implements ReformerInterface{

	@Override
	public BaseReformer dataToReformer(String URL, BaseData result, boolean isNeedLocalData) {

		// Unchecked cast; a null result gives a reformer with a null timeKey.
		NeceData neceData = (NeceData) result;
		NeceDataUIReformer tmpReformer = new NeceDataUIReformer();

		if (neceData != null) {

			tmpReformer.timeKey = neceData.timeKey;
		}

		return tmpReformer;
	}

	@Override
	public BaseReformer dataToReformer(String URL, String result, boolean isNeedLocalData) {

		// isNeedLocalData is replaced with false, which the other overload does not read.
		return dataToReformer(URL, FitGsonFactory.create().fromJson(result, NeceData.class), false);
	}

	@Override
	public String getURL(EnumConstant.FitUrl type) {

		return null;
	}

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl type) {

		return null;
	}
	
}
