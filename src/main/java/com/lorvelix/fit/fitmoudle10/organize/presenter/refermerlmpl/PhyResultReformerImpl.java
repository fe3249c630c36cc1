/*
 * Converts a physical-test result response into a PhyResultReformer. It copies the fit number, the
 * level code and name, phyTestEs, the test date and the per-item score list field by field. The
 * String overload parses the JSON with Gson into PhyResultData and delegates here. A null result
 * gives null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyResultData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyResultReformer;

public class PhyResultReformerImpl implements ReformerInterface{

	@Override
	public String getURL(EnumConstant.FitUrl mUrl) {
		return null;
	}
	
	@Override
	public BaseReformer dataToReformer(String tag, BaseData result,boolean haveKey) {
		if(result==null){
			return null;
		}
		PhyResultData data=(PhyResultData)result;
		PhyResultReformer reformer=new PhyResultReformer();
		reformer.fitNumber=data.fitNumber;
		reformer.levelCode=data.levelCode;
		reformer.levelName=data.levelName;
		reformer.phyTestEs=data.phyTestEs;
		reformer.phyDate=data.phyDate;
		// The score list is assigned, not rebuilt, so the reformer and the parsed data share it.
		reformer.lstPhyScore = data.lstPhyScore;
		return reformer;
	}
	
	
	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl mUrl) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String tag, String result,boolean haveKey) {
		return dataToReformer(tag, FitGsonFactory.create().fromJson(result, PhyResultData.class),haveKey);
	}
}
