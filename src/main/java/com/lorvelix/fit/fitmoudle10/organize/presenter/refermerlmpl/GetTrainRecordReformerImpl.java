/*
 * Converts a training-record response into two views held in one TrainRec_BaseReformer. lstMouth
 * is a month-by-day-by-item copy of the response, and lstMouthChange is a flat list of day entries
 * across all months. The JSON overload parses into TrainRecordData and hands it to the object
 * overload. Each day entry is shared by both views and also carries its month's label, formatted
 * summary strings and a numeric month key.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class GetTrainRecordReformerImpl implements ReformerInterface{

	@Override
	public String getURL(EnumConstant.FitUrl enumUrl) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String key, BaseData resData,
			boolean isContinue) {
		// A null response yields a null reformer.
		if (resData==null)
			return null;
		TrainRec_BaseReformer reformModel = new TrainRec_BaseReformer();
		TrainRecordData  model = (TrainRecordData)resData;
		reformModel.lstMouth = new ArrayList<>();
		reformModel.lstMouthChange=new ArrayList<>();
		for (int i=0;i<model.lstMouth.size();i++) {
			TrainRecordAllEntity.TrainMonthBaseEntity trainMonth = new TrainRecordAllEntity.TrainMonthBaseEntity();
			trainMonth.mouth = model.lstMouth.get(i).mouth;
			trainMonth.count = model.lstMouth.get(i).count;
			trainMonth.time = model.lstMouth.get(i).time;
			trainMonth.mouCalorie = model.lstMouth.get(i).mouCalorie;
			trainMonth.lstDay = new ArrayList<>();
			for (TrainRecordAllEntity.TrainDayBaseEntity dayBaseModel : model.lstMouth.get(i).lstDay) {
				TrainRecordAllEntity.TrainDayBaseEntity trainBaseItem = new TrainRecordAllEntity.TrainDayBaseEntity();
				trainBaseItem.dayTime = dayBaseModel.dayTime;
				trainBaseItem.trainDuration = dayBaseModel.trainDuration;
				trainBaseItem.calorie = dayBaseModel.calorie;
				trainBaseItem.lstItem = new ArrayList<>();
				// Items are copied field by field into new objects, so the result shares no item
				// objects with the parsed response.
				for (TrainRecordAllEntity.TrainDayTrainBaseEntity trainItemModel : dayBaseModel.lstItem) {
					TrainRecordAllEntity.TrainDayTrainBaseEntity trainItem = new TrainRecordAllEntity.TrainDayTrainBaseEntity();
					trainItem.dateTime=trainItemModel.dateTime;
					trainItem.time=trainItemModel.time;
					trainItem.planId=trainItemModel.planId;
					trainItem.planName=trainItemModel.planName;
					trainItem.trainDuration=trainItemModel.trainDuration;
					trainItem.calorie=trainItemModel.calorie;
					trainItem.historyId=trainItemModel.historyId;
					trainItem.moveTime=trainItemModel.moveTime;
					trainItem.flg=trainItemModel.flg;
					trainItem.olapInfo=trainItemModel.olapInfo;
					trainItem.energyFlag=trainItemModel.energyFlag;
					trainBaseItem.lstItem.add(trainItem);
				}
				// The same trainBaseItem object goes into both trainMonth.lstDay and
				// lstMouthChange, so the month fields set below also appear in the nested view.
				trainMonth.lstDay.add(trainBaseItem);

				Calendar c = Calendar.getInstance();
				int currentYear = c.get(Calendar.YEAR);
				try {
					// Parsing runs once per day; a month string that fails to parse is only
					// logged, leaving c at the current time, so the day gets the current month's
					// label and key.
					c.setTime(new  SimpleDateFormat( "yyyy-MM" ).parse(model.lstMouth.get(i).mouth));//取时间
				} catch (
						ParseException e) {
					e.printStackTrace();
				}
				// Calendar months count from zero, hence the +1; the year and 年 are prefixed only
				// when the parsed year differs from the current one, so month "07" of this year
				// reads "7月".
				trainBaseItem.mouth = (currentYear==c.get(Calendar.YEAR) ? "" : c.get(Calendar.YEAR) + "年") + (c.get(Calendar.MONTH) + 1) + "月";
				// On the day entry, count, time and mouCalorie hold the month's totals formatted
				// through string resources, not the day's own values.
				trainBaseItem.count=UseStringUtils.getStr(BaseApplication.appliContext, R.string.c_12_2,model.lstMouth.get(i).count);
				trainBaseItem.time=UseStringUtils.getStr(BaseApplication.appliContext, R.string.c_12_3,model.lstMouth.get(i).time);
				trainBaseItem.mouCalorie=UseStringUtils.getStr(BaseApplication.appliContext, R.string.c_12_4,model.lstMouth.get(i).mouCalorie);
				// Year times 100 plus month, e.g. year Y and month 7 give 100Y+7, so each month
				// gets its own integer that grows with time.
				trainBaseItem.headIndex=(100*c.get(Calendar.YEAR))+(c.get(Calendar.MONTH)+1);
				reformModel.lstMouthChange.add(trainBaseItem);

			}
			reformModel.lstMouth.add(trainMonth);
		}
		return reformModel;
	}

	@Override
	public BaseReformer dataToReformer(String key, String strData,
			boolean isContinue) {
		Gson gson = FitGsonFactory.create();
		TrainRecordData model = gson.fromJson(strData, TrainRecordData.class);
		// If Gson returns null for the input, the object overload returns null.
		return dataToReformer(key, model, isContinue);
	}

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl enumUrl) {
		return null;
	}
}
