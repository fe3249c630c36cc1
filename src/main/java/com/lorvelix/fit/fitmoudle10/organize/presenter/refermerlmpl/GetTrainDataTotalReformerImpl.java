/*
 * Converts a total-training response into a TrainRec_BaseReformer that carries only the summary
 * totals and the medal list; no day or month list is filled. The String overload parses JSON with
 * FitGsonFactory, caches the parsed model under key in BaseApplication.dataCache and passes it to
 * the BaseData overload for copying. getURL and getReformerInterface return null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;

import java.util.ArrayList;

//总共训练记录数据转换
public class GetTrainDataTotalReformerImpl implements ReformerInterface{

	/**
	 * No URL is produced here; the result is null for any enumUrl.
	 */
	@Override
	public String getURL(EnumConstant.FitUrl enumUrl) {
		return null;
	}

	/**
	 * Unlike GetTrainDataReformerImpl, this copies the weekly longest fields and
	 * nextTrainDuration, skips trainDate, builds no day list and does not set isLight on medals.
	 */
	@Override
	public BaseReformer dataToReformer(String key, BaseData resData,
			boolean isContinue) {
		// A null response gives null; entTrainData and lstMedal must be non-null.
		if (resData==null)
			return null;
		TrainRec_BaseReformer reformModel = new TrainRec_BaseReformer();
		TrainRecordData  model = (TrainRecordData)resData;
		// Each summary value is assigned as it is, with no conversion or formatting, into a new
		// TrainDataEntity owned by this reformer.
		TrainRecordAllEntity.TrainDataEntity entity = new TrainRecordAllEntity.TrainDataEntity();
		entity.longestTrainDate = model.entTrainData.longestTrainDate;
		entity.longestTrainData = model.entTrainData.longestTrainData;
		entity.weekLongestTrainDate = model.entTrainData.weekLongestTrainDate;
		entity.weekLongestTrainData = model.entTrainData.weekLongestTrainData;
		entity.longestContinuousDate = model.entTrainData.longestContinuousDate;
		entity.longestContinuousData = model.entTrainData.longestContinuousData;
		entity.decoratioCount = model.entTrainData.decoratioCount;
		entity.trainNums = model.entTrainData.trainNums;
		entity.trainDays = model.entTrainData.trainDays;
		entity.calorie = model.entTrainData.calorie;
		entity.trainDuration = model.entTrainData.trainDuration;
		entity.nextTrainDuration = model.entTrainData.nextTrainDuration;
		reformModel.entTrainData = entity;

		reformModel.lstMedal = new ArrayList<>();
		// An empty medal list gives an empty lstMedal.
		for (TrainRecordAllEntity.MedalEntity medalBaseModel : model.lstMedal) {
			// Each MedalEntity yields one MedalModel in response order. The title, introduction,
			// both image URLs, the date and the owned count are renamed onto MedalModel fields,
			// while backgroundColor, numberInImage, medalType and olapInfo keep their names.
			MedalModel medalItem = new MedalModel();
			medalItem.medalName = medalBaseModel.medalTitle;
			medalItem.medalIntroduce = medalBaseModel.medalIntr;
			medalItem.medalPic = medalBaseModel.medalImageUrl;
			medalItem.medalBigPic = medalBaseModel.medalBigImageUrl;
			medalItem.medalGetDate = medalBaseModel.getDate;
			medalItem.medalGetNum = medalBaseModel.numberOfOwn;
			medalItem.backgroundColor=medalBaseModel.backgroundColor;
			medalItem.numberInImage=medalBaseModel.numberInImage;
			medalItem.medalType=medalBaseModel.medalType;
			medalItem.olapInfo=medalBaseModel.olapInfo;
			reformModel.lstMedal.add(medalItem);
		}
		// lstDay, lstMouth, lstMouthChange and trainList are not touched, so they stay as the new
		// TrainRec_BaseReformer sets them.
		return reformModel;
	}

	@Override
	public BaseReformer dataToReformer(String key, String strData,
			boolean isContinue) {
		// For null or empty strData Gson yields null, and the BaseData overload then returns null
		// instead of a reformer.
		Gson gson = FitGsonFactory.create();
		TrainRecordData model = gson.fromJson(strData, TrainRecordData.class);
		LogUtils.d("FileCache设置一级缓存", key);
		// The parsed model, not the reformer, is cached under key before conversion.
		BaseApplication.dataCache.put(key, model);
		return dataToReformer(key, model, isContinue);
	}

	/**
	 * Returns null, so no nested reformer is used.
	 */
	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl enumUrl) {
		return null;
	}
}
