/*
 * Parses a browse response and keeps only its three engagement counts, returned on a
 * BrowseArticleListReformer. The string overload parses with the shared Gson and feeds the object
 * overload, passing isFromCache through unchanged.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.data.BrowseData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

/**
 * Reuses BrowseArticleListReformer but fills only the like, comment and share counts; every other
 * field stays at its default.
 */
public class BrowseLikeCommentShareReformerImpl implements ReformerInterface
{
	@Override
	public BaseReformer dataToReformer(String isOriginalData, BaseData jsonData, boolean isFromCache)
	{
		if (jsonData == null)
			return null;

		// The cast expects BrowseData; any other BaseData subtype throws ClassCastException.
		BrowseData data = (BrowseData)jsonData;
		BrowseArticleListReformer reformer = new BrowseArticleListReformer();
		reformer.likeNum = data.likeNum;
		reformer.commentNumber = data.commentNumber;
		reformer.shareNumber = data.shareNumber;
		return reformer;
	}

	@Override
	public BaseReformer dataToReformer(String isOriginalData, String strData, boolean isFromCache)
	{
		// Null or empty input parses to null and gives a null result.
		Gson gson = FitGsonFactory.create();
		// Malformed JSON makes Gson throw JsonSyntaxException to the caller instead of returning
		// null.
		BrowseData data = gson.fromJson(strData, BrowseData.class);
		return dataToReformer(isOriginalData, data, isFromCache);
	}

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl url)
	{
		// Returns null for every url, as getURL below does too.
		return null;
	}

	@Override
	public String getURL(EnumConstant.FitUrl url)
	{
		return null;
	}
}
