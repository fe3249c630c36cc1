/*
 * Serializable holder for training-record data: day and month lists of TrainRecordAllEntity nested
 * types, a second day-type list in lstMouthChange, one day's training list, medals, and an
 * aggregate TrainDataEntity.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainRec_BaseReformer extends BaseReformer implements Serializable{

    public ArrayList<TrainRecordAllEntity.TrainDayBaseEntity> lstDay;
    public ArrayList<TrainRecordAllEntity.TrainMonthBaseEntity> lstMouth;
    public ArrayList<TrainRecordAllEntity.TrainDayBaseEntity> lstMouthChange;

    public ArrayList<TrainRecordAllEntity.TrainDayTrainBaseEntity> trainList;//某天训练列表

    public ArrayList<MedalModel> lstMedal;//奖牌
    public TrainRecordAllEntity.TrainDataEntity entTrainData;
}
