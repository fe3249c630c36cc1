/*
 * Splits a weight-record response into a WeightReformer2 aggregate with three sub-reformers:
 * weight, body fat and girth. getRxData flattens the records into individual weight entries for
 * one girth type. Type "0" feeds weightReformer3, "7" feeds bodyFastReformer, and "1" through "6"
 * feed surroundReformer under their type. No scheduler is applied, so every subscription runs on
 * the calling thread and all data is in place before the aggregate is returned.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntgetRecordData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntweightData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.GetWeightData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BodyFastReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.SurroundReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer3;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class WeightReformerImpl implements ReformerInterface{
	@Override
	public String getURL(EnumConstant.FitUrl mUrl) {
		return null;
	}

	// 取出指定类型记录下的全部数据
	private Observable<EntweightData> getRxData(final List<EntgetRecordData> lstGetRecord,final String dirthType){
		// Emits the whole list once and never completes. A null list emits nothing. The filter
		// keeps records whose girthType equals dirthType, then each kept record's lstWeight
		// entries are emitted in order.
		return Observable.create(new Observable.OnSubscribe<List<EntgetRecordData>>() {
		@Override
		public void call(Subscriber<? super List<EntgetRecordData>> subscriber) {
			if(lstGetRecord!=null) {
				subscriber.onNext(lstGetRecord);
			}
		}
	}).flatMap(new Func1<List<EntgetRecordData>, Observable<EntgetRecordData>>() {
		@Override
		public Observable<EntgetRecordData> call(List<EntgetRecordData> entgetRecordDatas) {
			return Observable.from(entgetRecordDatas);
		}
	}).filter(new Func1<EntgetRecordData, Boolean>() {
		@Override
		public Boolean call(EntgetRecordData entgetRecordData) {
			return dirthType.equals(entgetRecordData.girthType);
		}
	}).flatMap(new Func1<EntgetRecordData, Observable<EntweightData>>() {
		@Override
		public Observable<EntweightData> call(EntgetRecordData entgetRecordData) {
			return Observable.from(entgetRecordData.lstWeight);
		}
	});
	}

	private void getSurroundData(final SurroundReformer surroundReformer, GetWeightData data, final String girthType){

		// Without records, no girth data is added for this type.
		if(data.lstGetRecord==null)
			return;
		getRxData(data.lstGetRecord,girthType).subscribe(new Action1<EntweightData>() {
			@Override
			public void call(EntweightData entweightData) {
				surroundReformer.addData(girthType,entweightData);
			}
		});
	}

	@Override
	public BaseReformer dataToReformer(String tag, BaseData baseData, boolean isRequested) {

		final GetWeightData data = (GetWeightData)baseData;

		final WeightReformer2 weightReformer2 = new WeightReformer2();
		// Flags the aggregate so its consumer knows to also load data from the local database.
		weightReformer2.isNeedGetDataFromDB = true;

		final WeightReformer3 weightReformer3 = new WeightReformer3(0);
		final SurroundReformer surroundReformer = new SurroundReformer();
		final BodyFastReformer bodyFastReformer = new BodyFastReformer(0);

		// Links the sub-reformers to the aggregate before they are filled. The aggregate holds
		// references, so entries added below appear through it.
		weightReformer2.weightReformer3 = weightReformer3;
		weightReformer2.surroundReformer = surroundReformer;
		weightReformer2.bodyFastReformer = bodyFastReformer;



		weightReformer3.weightModels = new ArrayList<>();
		weightReformer3.lastRecordDate = data.lastRecordDate;
		// Example: if the type "0" records hold 3 entries in total and the type "7" records hold
		// 2, weightReformer3 gets 3 addData calls and bodyFastReformer gets 2.
		getRxData(data.lstGetRecord,"0").subscribe(new Action1<EntweightData>() {
			@Override
			public void call(EntweightData entweightData) {
				weightReformer3.addData(entweightData);
			}
		});

		bodyFastReformer.bodyFastModels = new ArrayList<>();
		bodyFastReformer.lastRecordDate = data.lastRecordDate;
		getRxData(data.lstGetRecord,"7").subscribe(new Action1<EntweightData>() {
    		@Override
    		public void call(EntweightData entweightData) {
				bodyFastReformer.addData(entweightData);
    		}
    	});

		// Each call makes its own pass over the whole record list. Every girth type "1" to "6" is
		// added under its own key in one shared SurroundReformer.
		getSurroundData(surroundReformer,data,"1");
		getSurroundData(surroundReformer,data,"2");
		getSurroundData(surroundReformer,data,"3");
		getSurroundData(surroundReformer,data,"4");
		getSurroundData(surroundReformer,data,"5");
		getSurroundData(surroundReformer,data,"6");

		return weightReformer2;
	}

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl mUrl) {
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String tag, String result, boolean haveKey) {
		// Gson parses into GetWeightData, which the BaseData overload then casts and splits.
		return dataToReformer(tag, FitGsonFactory.create().fromJson(result, GetWeightData.class),haveKey);
	}
}
