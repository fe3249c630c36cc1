/*
 * Converts the browse-video response into a BrowseVideoListReformer with three lists: categories,
 * week-grouped videos flattened into one list, and a plain video list. The string overload parses
 * the JSON with Gson and always passes isFromCache as false. Every list is assigned, and it is
 * empty when its source list is null or empty. Each entry is a fresh BrowseEntity, so the result
 * shares no entities with the parsed data.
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
import com.lorvelix.fit.common.model.BrowseItemEntity;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;

public class BrowseVideoListReformerImpl implements ReformerInterface
{
	@Override
	public BaseReformer dataToReformer(String isOriginalData, BaseData jsonData, boolean isFromCache)
	{
		if (jsonData == null)
			return null;

		BrowseData data = (BrowseData)jsonData;
		BrowseVideoListReformer reformer = new BrowseVideoListReformer();
		ArrayList<BrowseEntity> _arrayList = new ArrayList<>();
		if (data.lstCategory != null && data.lstCategory.size() != 0)
		{
			for (BrowseEntity browseEntity : data.lstCategory)
			{
				BrowseEntity entity = new BrowseEntity();
				entity.categoryId = browseEntity.categoryId;
				entity.imageURL = browseEntity.imageURL;
				// Category names get a leading "#", so "Yoga" is shown as "#Yoga".
				entity.categoryName = "#" + browseEntity.categoryName;
				entity.olapInfo = browseEntity.olapInfo;
				_arrayList.add(entity);
			}
		}
		reformer.lstCategory = _arrayList;
		ArrayList<BrowseEntity> lstList = new ArrayList<>();
		if (data.lstWeekVideo != null && data.lstWeekVideo.size() != 0)
		{
			for (BrowseItemEntity browseItemEntity : data.lstWeekVideo)
			{
				// only the first video of each week carries the week name
				BrowseEntity _entity = new BrowseEntity();
				_entity.weekName = browseItemEntity.weekName;
				for (BrowseEntity browseEntity : browseItemEntity.lstVideo)
				{
					// Position 0 keeps the entity created before the loop, which already holds
					// weekName; each later position replaces it with a fresh one before its fields
					// are filled.
					if(browseItemEntity.lstVideo.indexOf(browseEntity) != 0)
						_entity = new BrowseEntity();

					_entity.tpcId = browseEntity.tpcId;
					_entity.imageUrl = browseEntity.imageUrl;
					_entity.tpcTitle = browseEntity.tpcTitle;
					_entity.categoryName = browseEntity.categoryName;
					_entity.duration = browseEntity.duration;
					_entity.videoURL = browseEntity.videoURL;
					_entity.tpcDescribe = browseEntity.tpcDescribe;
					_entity.isLike = browseEntity.isLike;
					_entity.likeNum = browseEntity.likeNum;
					_entity.commentNumber = browseEntity.commentNumber;
					_entity.shareNumber = browseEntity.shareNumber;
					_entity.olapInfo = browseEntity.olapInfo;
					_entity.lastDate = browseEntity.lastDate;
					// strDesc and strCategory get the same text: "#", the category name, a
					// separator, then the duration as formatted by StringUtils.convertTimeByVideo.
					_entity.strDesc = "#" + browseEntity.categoryName + "  •  " + StringUtils.convertTimeByVideo(browseEntity.duration);
					_entity.strCategory = "#" + browseEntity.categoryName + "  •  " + StringUtils.convertTimeByVideo(browseEntity.duration);
					// A week with three videos adds three entries, and only the first carries
					// weekName, so all weeks are flattened in order into one list.
					lstList.add(_entity);
				}
			}
		}
		reformer.lstWeekVideo = lstList;
		// hasNextPage is copied as it is, for paging.
		reformer.hasNextPage = data.hasNextPage;
		ArrayList<BrowseEntity> lstVideo = new ArrayList<>();
		if (data.lstVideo != null && data.lstVideo.size() != 0)
		{
			for (BrowseEntity browseEntity : data.lstVideo)
			{
				BrowseEntity entity = new BrowseEntity();
				entity.tpcId = browseEntity.tpcId;
				entity.imageUrl = browseEntity.imageUrl;
				entity.tpcTitle = browseEntity.tpcTitle;
				entity.categoryName = browseEntity.categoryName;
				entity.duration = browseEntity.duration;
				entity.videoURL = browseEntity.videoURL;
				entity.tpcDescribe = browseEntity.tpcDescribe;
				entity.olapInfo = browseEntity.olapInfo;
				// Plain videos keep inputDate and leave lastDate unset, the reverse of the week
				// videos; they also get strDesc but no strCategory.
				entity.inputDate = browseEntity.inputDate;
				entity.likeNum = browseEntity.likeNum;
				entity.isLike = browseEntity.isLike;
				entity.commentNumber = browseEntity.commentNumber;
				entity.shareNumber = browseEntity.shareNumber;
				entity.strDesc = "#" + browseEntity.categoryName + "  •  " + StringUtils.convertTimeByVideo(browseEntity.duration);
				lstVideo.add(entity);
			}
		}
		reformer.lstVideo = lstVideo;
		return reformer;
	}

	@Override
	public BaseReformer dataToReformer(String isOriginalData, String strData, boolean isFromCache)
	{
		Gson gson = FitGsonFactory.create();
		BrowseData homeListData = gson.fromJson(strData, BrowseData.class);
		// isFromCache is replaced by false whatever the caller passed.
		return dataToReformer(isOriginalData, homeListData, false);
	}

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl url)
	{
		return null;
	}

	@Override
	public String getURL(EnumConstant.FitUrl url)
	{
		return null;
	}
}
