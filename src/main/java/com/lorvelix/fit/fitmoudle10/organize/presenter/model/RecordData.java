/*
 * Holds one day's weight record: the date, the weight in kilograms as text, the girth type, and
 * the day's full data as one JSON string.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class RecordData extends BaseData implements Serializable {
    public String recordDate;//记录日期,string
    public String weight;//体重,kg
    public String girthType;
    public String dataJson;//当日全部数据的json串
}
