/*
 * Converts a physical-test history response into a PhyHisReformer by handing over its lstPhyRes
 * list. The String overload parses the JSON with Gson into PhyHisData and delegates here. A null
 * result gives null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyHisData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyHisReformer;

public class PhyHisReformerImpl implements ReformerInterface{

	@Override
	public String getURL(EnumConstant.FitUrl mUrl) {
		return null;
	}
	
	@Override
	public BaseReformer dataToReformer(String tag, BaseData result,boolean haveKey) {
		if(result==null){
			return null;
		}
		PhyHisData data=(PhyHisData)result;
		PhyHisReformer reformer=new PhyHisReformer();
		// Plain assignment, so the reformer and the parsed data share one list object.
		reformer.lstPhyRes=data.lstPhyRes;
		return reformer;
	}
	
	
	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl mUrl) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String tag, String result,boolean haveKey) {
		return dataToReformer(tag, FitGsonFactory.create().fromJson(result, PhyHisData.class),haveKey);
	}
}
