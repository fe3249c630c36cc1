/*
 * Holds one training-record result: cumulative totals, weekly chart bars, earned medals, and
 * history both grouped by month and as a day list, all using the nested types of
 * TrainRecordAllEntity.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

public class TrainRecordData extends BaseData{

    public TrainRecordAllEntity.TrainDataEntity entTrainData;
    public ArrayList<TrainRecordAllEntity.HistongramEntity> lstTrainSection;
    public ArrayList<TrainRecordAllEntity.MedalEntity> lstMedal;

    public ArrayList<TrainRecordAllEntity.TrainMonthBaseEntity> lstMouth;
    public ArrayList<TrainRecordAllEntity.TrainDayBaseEntity> lstDay;

    public String longestTrainData;
}
