/*
 * Holds a list of EntgetRecordData groups plus the date of the last weight record, kept as a
 * string.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.List;

public class GetWeightData extends BaseData implements Serializable {
    public List<EntgetRecordData> lstGetRecord;
    public String lastRecordDate;//最后记录日期,string
}
