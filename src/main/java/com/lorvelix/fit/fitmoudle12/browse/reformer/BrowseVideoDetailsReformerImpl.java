/*
 * Converts a video-detail JSON reply into a BrowseVideoDetailsReformer holding one
 * BrowseVideoDetailsModel. The string overload parses with the shared Gson factory and always
 * forwards false. The BaseData overload returns null for null input. Otherwise it copies the
 * detail fields into a new model and builds a display label from the category and the duration.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsModel;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.BrowseVideoDetailsReformer;

public class BrowseVideoDetailsReformerImpl implements ReformerInterface {

	public String getURL(EnumConstant.FitUrl fitUrl) {
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String fitUrl, String JsonData, boolean isBer) {
		BrowseVideoDetailsData response = FitGsonFactory.create().fromJson(JsonData, BrowseVideoDetailsData.class);
		// isBer is dropped and false is passed instead; the overload does not read the flag in any
		// case.
		return dataToReformer(fitUrl, response, false);
	}

	public BaseReformer dataToReformer(String fitUrl, BaseData baseData, boolean isBer) {
		BrowseVideoDetailsReformer data = null;
		if (baseData == null) return data;

		data = new BrowseVideoDetailsReformer();
		BrowseVideoDetailsData responseData = (BrowseVideoDetailsData) baseData;

		BrowseVideoDetailsModel model = new BrowseVideoDetailsModel();
		// Object-valued fields are assigned by reference, so the model shares them with the parsed
		// response rather than holding copies.
		model.tpcId = responseData.tpcId;
		model.imageUrl = responseData.imageUrl;
		model.tpcTitle = responseData.tpcTitle;
		model.categoryName = responseData.categoryName;
		model.duration = responseData.duration;
		model.tpcDescribe = responseData.tpcDescribe;
		model.videoURL = responseData.videoURL;
		model.likeNum = responseData.likeNum;
		model.isLike = responseData.isLike;
		model.commentNumber = responseData.commentNumber;
		model.shareNumber = responseData.shareNumber;
		model.olapInfo = responseData.olapInfo;

		// For a category "Yoga" this gives "#Yoga  •  " followed by whatever convertTimeByVideo
		// makes of duration, with two spaces on each side of the bullet; a null categoryName shows
		// as the text null.
		model.strCategory = "#" + responseData.categoryName + "  •  " + StringUtils.convertTimeByVideo(responseData.duration);

		data.browseVideoDetailsModel = model;

		return data;
	}

}
