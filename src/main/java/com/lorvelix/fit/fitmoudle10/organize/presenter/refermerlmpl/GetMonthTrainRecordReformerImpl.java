/*
 * Turns a training-record response into one flat list for display. Each training item of each day
 * of each month becomes one TrainDayTrainBaseEntity in trainList. The JSON overload parses into
 * TrainRecordData and passes it to the object overload. That overload copies each item's fields,
 * adds the day's totals, marks the first and last item of each day, and stamps every item with its
 * month's label, formatted summary strings and a numeric month key, keeping the response's order.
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

public class GetMonthTrainRecordReformerImpl implements ReformerInterface{

	@Override
	public String getURL(EnumConstant.FitUrl enumUrl) {
		// This reformer supplies no URL, so callers always get null here.
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String key, BaseData resData,
			boolean isContinue) {
		// A null response gives a null reformer, so callers must handle null.
		if (resData==null)
			return null;
		TrainRec_BaseReformer reformModel = new TrainRec_BaseReformer();
		TrainRecordData  model = (TrainRecordData)resData;
		reformModel.lstMouth = new ArrayList<>();
		reformModel.trainList=new ArrayList<>();
		for (int i=0;i<model.lstMouth.size();i++) {
			TrainRecordAllEntity.TrainMonthBaseEntity trainMonth = new TrainRecordAllEntity.TrainMonthBaseEntity();
			trainMonth.mouth = model.lstMouth.get(i).mouth;
			trainMonth.count = model.lstMouth.get(i).count;
			trainMonth.time = model.lstMouth.get(i).time;
			trainMonth.mouCalorie = model.lstMouth.get(i).mouCalorie;
			trainMonth.lstDay = new ArrayList<>();
			for (TrainRecordAllEntity.TrainDayBaseEntity dayBaseModel : model.lstMouth.get(i).lstDay) {
				// An index loop lets j mark the first and last item of the day; a day with an
				// empty lstItem adds nothing to trainList.
				for (int j = 0; j < dayBaseModel.lstItem.size(); j++) {
					TrainRecordAllEntity.TrainDayTrainBaseEntity trainItemModel = dayBaseModel.lstItem.get(j);
					TrainRecordAllEntity.TrainDayTrainBaseEntity trainItem = new TrainRecordAllEntity.TrainDayTrainBaseEntity();
					trainItem.dayTime = dayBaseModel.dayTime;
					trainItem.daytrainDuration = dayBaseModel.trainDuration;
					trainItem.daycalorie = dayBaseModel.calorie;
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
					// When a day has a single item, isFirst and isEnd are both true.
					trainItem.isFirst=j==0;
					trainItem.isEnd=j==dayBaseModel.lstItem.size()-1;
					Calendar c = Calendar.getInstance();
					int currentYear = c.get(Calendar.YEAR);
					try {
						// A month string that fails to parse is only logged, so c keeps the
						// current time and the item is labelled with the current month.
						c.setTime(new  SimpleDateFormat( "yyyy-MM" ).parse(model.lstMouth.get(i).mouth));//取时间
					} catch (
							ParseException e) {
						e.printStackTrace();
					}
					// Calendar.MONTH counts from zero, hence the +1; the year and 年 are prefixed
					// only when the parsed year differs from the current one, so month "07" of
					// this year reads "7月".
					trainItem.mouth = (currentYear==c.get(Calendar.YEAR) ? "" : c.get(Calendar.YEAR) + "年") + (c.get(Calendar.MONTH) + 1) + "月";
					trainItem.mouthCount= UseStringUtils.getStr(BaseApplication.appliContext, R.string.c_12_2,model.lstMouth.get(i).count);
					trainItem.mouthTime=UseStringUtils.getStr(BaseApplication.appliContext, R.string.c_12_3,model.lstMouth.get(i).time);
					trainItem.mouCalorie=UseStringUtils.getStr(BaseApplication.appliContext, R.string.c_12_4,model.lstMouth.get(i).mouCalorie);
					// Year times 100 plus month, e.g. year Y and month 7 give 100Y+7, so each
					// month gets its own integer and later months get larger values.
					trainItem.headIndex=(100*c.get(Calendar.YEAR))+(c.get(Calendar.MONTH)+1);
					reformModel.trainList.add(trainItem);
				}
			}
		}

		return reformModel;
	}

	@Override
	public BaseReformer dataToReformer(String key, String strData,
			boolean isContinue) {
		Gson gson = FitGsonFactory.create();
		// Parses with the project's Gson factory and delegates; if parsing yields null, the object
		// overload returns null.
		TrainRecordData model = gson.fromJson(strData, TrainRecordData.class);
		return dataToReformer(key, model, isContinue);
	}

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl enumUrl) {
		return null;
	}
}
