/*
 * Turns a browse-article JSON response into a BrowseArticleListReformer for display. The string
 * overload parses with the Gson from FitGsonFactory and hands the BrowseData to the object
 * overload. That overload copies each category and topic into a new BrowseEntity, adding display
 * text on the way. The paging flag and category name pass through unchanged, and
 * getReformerInterface and getURL return null for any url.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.data.BrowseData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;

public class BrowseArticleListReformerImpl implements ReformerInterface
{
	@Override
	public BaseReformer dataToReformer(String isOriginalData, BaseData jsonData, boolean isFromCache)
	{
		if (jsonData == null)
			return null;

		// The cast expects BrowseData; any other BaseData subtype throws ClassCastException here.
		BrowseData data = (BrowseData)jsonData;
		BrowseArticleListReformer reformer = new BrowseArticleListReformer();
		// Both lists are always set on the reformer; they are empty when the source has none.
		ArrayList<BrowseEntity> _arrayList = new ArrayList<>();
		if (data.lstCategory != null && data.lstCategory.size() != 0)
		{
			for (BrowseEntity browseEntity : data.lstCategory)
			{
				// Category entries get only id, image, name, olapInfo and count, and other
				// BrowseEntity fields stay at their defaults.
				BrowseEntity entity = new BrowseEntity();
				entity.categoryId = browseEntity.categoryId;
				entity.imageURL = browseEntity.imageURL;
				// Display text: names get a "#" prefix and counts get a 篇文章 suffix. For example,
				// "Yoga" and 5 become "#Yoga" and "5篇文章".
				entity.categoryName = "#" + browseEntity.categoryName;
				entity.olapInfo = browseEntity.olapInfo;
				entity.contentNumber = browseEntity.contentNumber + "篇文章";
				_arrayList.add(entity);
			}
		}
		reformer.lstCategory = _arrayList;
		// hasNextPage and categoryName are copied as given, so paging follows the server's flag
		// directly.
		reformer.hasNextPage = data.hasNextPage;
		reformer.categoryName = data.categoryName;
		ArrayList<BrowseEntity> _lstTopic = new ArrayList<>();
		if (data.lstTopic != null && data.lstTopic.size() != 0)
		{
			for (BrowseEntity browseEntity : data.lstTopic)
			{
				// Topic entries never set categoryId or contentNumber, so a topic and a category
				// can be told apart only by which list holds them.
				BrowseEntity entity = new BrowseEntity();
				entity.isNewTag = browseEntity.isNewTag;
				entity.tpcId = browseEntity.tpcId;
				entity.imageUrl = browseEntity.imageUrl;
				entity.bigImageUrl = browseEntity.bigImageUrl;
				entity.tpcUrl = browseEntity.tpcUrl;
				entity.tpcTitle = browseEntity.tpcTitle;
				entity.tpcDescribe = browseEntity.tpcDescribe;
				// lastDate is replaced with display text, so loadMoreData keeps the raw server
				// value.
				entity.lastDate = StringUtils.convertTimeByBrowse(browseEntity.lastDate);
				entity.loadMoreData = browseEntity.lastDate;
				entity.likeNum = browseEntity.likeNum;
				entity.isLike = browseEntity.isLike;
				entity.commentNumber = browseEntity.commentNumber;
				entity.shareNumber = browseEntity.shareNumber;
				entity.olapInfo = browseEntity.olapInfo;
				// inputDate is copied raw, unlike lastDate, which was converted above.
				entity.inputDate = browseEntity.inputDate;
				_lstTopic.add(entity);
			}
		}
		reformer.lstTopic = _lstTopic;
		return reformer;
	}

	@Override
	public BaseReformer dataToReformer(String isOriginalData, String strData, boolean isFromCache)
	{
		Gson gson = FitGsonFactory.create();
		// Null or empty input parses to null, so the result is null.
		BrowseData homeListData = gson.fromJson(strData, BrowseData.class);
		// isFromCache is passed on unchanged.
		return dataToReformer(isOriginalData, homeListData, isFromCache);
	}

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl url)
	{
		// Returns null for every url, so no nested reformer is ever supplied from here.
		return null;
	}

	@Override
	public String getURL(EnumConstant.FitUrl url)
	{
		return null;
	}
}
