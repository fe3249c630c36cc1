/*
 * Converts a physical-test recommendation response into a PhyRecommReformer that carries its
 * lstPhyRec list. The String overload parses the JSON with Gson into PhyRecommData and delegates
 * here. A null result gives null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyRecommData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyRecommReformer;

public class PhyRecommReformerImpl implements ReformerInterface{

	@Override
	public String getURL(EnumConstant.FitUrl mUrl) {
		return null;
	}
	
	@Override
	public BaseReformer dataToReformer(String tag, BaseData result,boolean haveKey) {
		if(result==null){
			return null;
		}
		PhyRecommData data=(PhyRecommData)result;
		PhyRecommReformer reformer=new PhyRecommReformer();
		// Plain assignment, so the reformer holds the same list object as the parsed data.
		reformer.lstPhyRec=data.lstPhyRec;
		return reformer;
	}
	
	
	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl mUrl) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String tag, String result,boolean haveKey) {
		return dataToReformer(tag, FitGsonFactory.create().fromJson(result, PhyRecommData.class),haveKey);
	}
}
