/*
 * Turns a videos-by-label JSON reply into a BrowseVideoLabelsListReformer with the label name, the
 * paging flag and a rebuilt video list. The reply is parsed as BrowseVideoDetailsData, whose
 * lstVideo holds the entries. Each entry is copied into a new BrowseVideoDetailsData and given a
 * display label built from the parent's categoryName and the entry's own duration.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.BrowseVideoLabelsListReformer;

import java.util.ArrayList;
import java.util.List;

public class BrowseVideoLabelsListReformerImpl implements ReformerInterface {

	public String getURL(EnumConstant.FitUrl fitUrl) {
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String fitUrl, String JsonData, boolean isBer) {
		BrowseVideoDetailsData response = FitGsonFactory.create().fromJson(JsonData, BrowseVideoDetailsData.class);
		// isBer is replaced by false; the overload below ignores it either way.
		return dataToReformer(fitUrl, response, false);
	}

	public BaseReformer dataToReformer(String fitUrl, BaseData baseData, boolean isBer) {
		BrowseVideoLabelsListReformer data = null;
		if (baseData == null) return data;

		data = new BrowseVideoLabelsListReformer();

		BrowseVideoDetailsData responseData = (BrowseVideoDetailsData) baseData;

		data.categoryName = responseData.categoryName;
		BrowseVideoDetailsData model = null;
		ArrayList<BrowseVideoDetailsData> tagItemList = new ArrayList<>();
		// lstVideo is iterated with no null check, so the parsed reply must contain the list; an
		// empty list yields an empty lstVideo.
		for (BrowseVideoDetailsData item : responseData.lstVideo) {
			model = new BrowseVideoDetailsData();
			model.tpcId = item.tpcId;
			model.imageUrl = item.imageUrl;
			model.tpcTitle = item.tpcTitle;
			model.duration = item.duration;
			model.videoURL = item.videoURL;
			model.isLike = item.isLike;
			model.likeNum = item.likeNum;
			model.commentNumber = item.commentNumber;
			model.shareNumber = item.shareNumber;
			model.tpcDescribe = item.tpcDescribe;
			model.olapInfo = item.olapInfo;
			model.lastDate = item.lastDate;
			// Uses the outer responseData.categoryName rather than the item's, so every video gets
			// the same "#label  •  " prefix and only the duration part varies.
			model.strCategory = "#" + responseData.categoryName + "  •  " + StringUtils.convertTimeByVideo(item.duration);
			tagItemList.add(model);
		}
		data.hasNextPage = responseData.hasNextPage;
		// The new list replaces whatever was parsed, so consumers see only the copied entries with
		// their built labels.
		data.lstVideo = tagItemList;
		return data;
	}

}
