/*
 * Converts a training-history response into a TrainRec_HistogramReformer: a list of bars, each
 * with a date, a duration and a moveTime, plus the longest training value. The month passed to the
 * constructor decides which bar is flagged as shown and where selectPostion points. The String
 * overload parses JSON, caches the parsed model under key in BaseApplication.dataCache, then calls
 * the BaseData overload. rangeInDefined is a static range check separate from the conversion.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_HistogramReformer;

import java.util.ArrayList;

//训练历史柱状转换
public class GetTrainSectionReformerImpl implements ReformerInterface{

	/**
	 * Month to preselect, compared with each bar's moveTime; null or empty selects no bar.
	 */
	private String index_month_date;

	/**
	 * The month is kept for the life of this instance and applies to every conversion it performs.
	 */
	public GetTrainSectionReformerImpl(String index_month_date){
		this.index_month_date = index_month_date;
	}

	@Override
	public String getURL(EnumConstant.FitUrl enumUrl) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String key, BaseData resData,
			boolean isContinue) {
		// A null response yields null rather than an empty histogram; lstTrainSection must be
		// non-null.
		if (resData==null)
			return null;
		TrainRec_HistogramReformer reformModel = new TrainRec_HistogramReformer();
		TrainRecordData  model = (TrainRecordData)resData;
		reformModel.longestTrainData = model.longestTrainData;
		reformModel.lstTrainSection = new ArrayList<>();
		// Indices follow response order, so selectPostion is the position of the matching bar in
		// both the response list and lstTrainSection.
		for (int i=0;i<model.lstTrainSection.size();i++){
			TrainRecordAllEntity.HistongramEntity  trainHisItemModel = model.lstTrainSection.get(i);
			TrainRecordAllEntity.HistongramEntity trainHisItem = new TrainRecordAllEntity.HistongramEntity();
			trainHisItem.trainDate=trainHisItemModel.trainDate;
			trainHisItem.trainDuration=trainHisItemModel.trainDuration;
			trainHisItem.moveTime=trainHisItemModel.moveTime;
			// If several bars match, the last one sets selectPostion. With no match, selectPostion
			// is never assigned here.
			if (!StringUtils.isNull(index_month_date) && index_month_date.equals(model.lstTrainSection.get(i).moveTime)){
				// isshow holds the Constant string flags: STR_1 for the preselected bar and STR_0
				// for every other bar.
				trainHisItem.isshow = Constant.STR_1;
				reformModel.selectPostion = i;
			}else {
				trainHisItem.isshow = Constant.STR_0;
			}
			reformModel.lstTrainSection.add(trainHisItem);
		}
		return reformModel;
	}

	@Override
	public BaseReformer dataToReformer(String key, String strData,
			boolean isContinue) {
		Gson gson = FitGsonFactory.create();
		TrainRecordData model = gson.fromJson(strData, TrainRecordData.class);
		LogUtils.d("FileCache设置一级缓存", key);
		// The parsed model, not the histogram, is cached under key before conversion runs.
		BaseApplication.dataCache.put(key, model);
		return dataToReformer(key, model, isContinue);
	}

	/**
	 * True when min <= current <= max, ends included: (5, 1, 10) is true and (0, 1, 10) is false.
	 * With min greater than max it is always false.
	 */
	public static boolean rangeInDefined(int current, int min, int max) {
		// max(min, current) equals min(current, max) only when current lies between the bounds;
		// outside them one side is clamped to a bound that the other side does not reach.
		return  Math.max(min, current)  == Math.min(current, max);
	}

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl enumUrl) {
		return null;
	}
}
