/*
 * Turns a training-record response into a TrainRec_BaseReformer that holds the overall totals, the
 * earned medals as MedalModel objects and the per-day training items. The String overload parses
 * JSON with FitGsonFactory, stores the parsed model in BaseApplication.dataCache under the request
 * key, then calls the BaseData overload, which does all the copying. getURL and
 * getReformerInterface both return null, so this class supplies no endpoint and no nested
 * reformer.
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

//训练记录总数据转换
public class GetTrainDataReformerImpl implements ReformerInterface{

	/**
	 * Returns null for every enumUrl; no request address is built here.
	 */
	@Override
	public String getURL(EnumConstant.FitUrl enumUrl) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String key, BaseData resData,
			boolean isContinue) {
		// Only a null response is guarded; entTrainData, lstMedal and lstDay must be non-null,
		// while empty lists give empty results.
		if (resData==null)
			return null;
		// A new reformer is built on each call, and the class has no fields, so calls share no
		// state.
		TrainRec_BaseReformer reformModel = new TrainRec_BaseReformer();
		TrainRecordData  model = (TrainRecordData)resData;
		// Totals go into a new TrainDataEntity field by field; fields not assigned here, such as
		// the weekly longest values and nextTrainDuration, keep whatever the new entity starts
		// with.
		TrainRecordAllEntity.TrainDataEntity entity = new TrainRecordAllEntity.TrainDataEntity();
		entity.longestTrainDate = model.entTrainData.longestTrainDate;
		entity.longestTrainData = model.entTrainData.longestTrainData;
		entity.longestContinuousDate = model.entTrainData.longestContinuousDate;
		entity.longestContinuousData = model.entTrainData.longestContinuousData;
		entity.decoratioCount = model.entTrainData.decoratioCount;
		entity.trainNums = model.entTrainData.trainNums;
		entity.trainDays = model.entTrainData.trainDays;
		entity.calorie = model.entTrainData.calorie;
		entity.trainDuration = model.entTrainData.trainDuration;
		entity.trainDate = model.entTrainData.trainDate;
		reformModel.entTrainData = entity;
		
		reformModel.lstMedal = new ArrayList<>();
		// Medals are converted one for one in response order, with fields renamed: medalTitle
		// becomes medalName, medalIntr becomes medalIntroduce, the two image URLs become medalPic
		// and medalBigPic, getDate becomes medalGetDate and numberOfOwn becomes medalGetNum.
		for (TrainRecordAllEntity.MedalEntity medalBaseModel : model.lstMedal) {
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
			// Every medal from this response is marked lit; GetTrainDataTotalReformerImpl leaves
			// isLight unset.
			medalItem.isLight = true;
			reformModel.lstMedal.add(medalItem);
		}
		
		// Days and their items are rebuilt as new objects, so the reformer's lists are not the
		// model's lists; the field values are assigned as they are.
		reformModel.lstDay = new ArrayList<>();
		for (TrainRecordAllEntity.TrainDayBaseEntity trainBaseModel : model.lstDay) {
			TrainRecordAllEntity.TrainDayBaseEntity tranItem = new TrainRecordAllEntity.TrainDayBaseEntity();
			tranItem.dayTime = trainBaseModel.dayTime;
			tranItem.trainDuration = trainBaseModel.trainDuration;
			tranItem.calorie = trainBaseModel.calorie;
			tranItem.lstItem = new ArrayList<>();
			// A day whose lstItem is empty is still added with an empty item list, so lstDay has
			// one entry per response day.
			for (TrainRecordAllEntity.TrainDayTrainBaseEntity dayBaseModel : trainBaseModel.lstItem) {
				TrainRecordAllEntity.TrainDayTrainBaseEntity dayItem = new TrainRecordAllEntity.TrainDayTrainBaseEntity();
				dayItem.dateTime = dayBaseModel.dateTime;
				dayItem.time = dayBaseModel.time;
				dayItem.planId = dayBaseModel.planId;
				dayItem.planName = dayBaseModel.planName;
				dayItem.trainDuration = dayBaseModel.trainDuration;
				dayItem.calorie = dayBaseModel.calorie;
				dayItem.historyId = dayBaseModel.historyId;
				dayItem.moveTime = dayBaseModel.moveTime;
				dayItem.flg = dayBaseModel.flg;
				dayItem.olapInfo = dayBaseModel.olapInfo;
				dayItem.energyFlag = dayBaseModel.energyFlag;
				tranItem.lstItem.add(dayItem);
			}
			reformModel.lstDay.add(tranItem);
		}
		return reformModel;
	}

	@Override
	public BaseReformer dataToReformer(String key, String strData,
			boolean isContinue) {
		// Gson returns null for null or empty strData, and that null goes on to the BaseData
		// overload, which then returns null.
		Gson gson = FitGsonFactory.create();
		TrainRecordData model = gson.fromJson(strData, TrainRecordData.class);
		LogUtils.d("FileCache设置一级缓存", key);
		// The cache gets the parsed TrainRecordData under key, not the reformer, and it is stored
		// before conversion runs.
		BaseApplication.dataCache.put(key, model);
		return dataToReformer(key, model, isContinue);
	}

	/**
	 * Returns null for every enumUrl, so no follow-up reformer is chained.
	 */
	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl enumUrl) {
		return null;
	}
}
