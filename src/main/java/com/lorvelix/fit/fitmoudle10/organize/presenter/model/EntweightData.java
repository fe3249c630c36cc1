/*
 * Holds one dated weight record, and keeps the whole day's data as a single JSON string.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class EntweightData extends BaseData implements Serializable {
    public String dataJson;//当日全部数据的json串
    public String recordDate;//记录日期,string
    /**
     * Weight is kept as text, so callers must parse it before doing any arithmetic.
     */
    public String weight;
}
