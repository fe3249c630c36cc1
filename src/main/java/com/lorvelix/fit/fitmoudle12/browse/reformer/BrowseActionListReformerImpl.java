/*
 * Parses a browse-action list reply with the shared Gson factory and exposes its paging flag and
 * detail list through a BrowseActionReformer. The BaseData overload returns null for null input
 * and otherwise copies just those two fields.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseActionData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.BrowseActionReformer;

public class BrowseActionListReformerImpl implements ReformerInterface {

	public String getURL(EnumConstant.FitUrl fitUrl) {
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String fitUrl, String JsonData, boolean isBer) {
		BrowseActionData response = FitGsonFactory.create().fromJson(JsonData, BrowseActionData.class);
		// isBer is forwarded, but the overload below never reads it.
		return dataToReformer(fitUrl, response, isBer);
	}

	public BaseReformer dataToReformer(String fitUrl, BaseData baseData, boolean isBer) {
		BrowseActionReformer data = null;
		if (baseData == null) return data;

		data = new BrowseActionReformer();
		BrowseActionData responseData = (BrowseActionData) baseData;

		data.hasNextPage = responseData.hasNextPage;
		// The list is assigned by reference, so the reformer and the parsed data hold the same
		// list object; changes through one show in the other.
		data.lstActDetInfo = responseData.lstActDetInfo;

		return data;
	}

}
