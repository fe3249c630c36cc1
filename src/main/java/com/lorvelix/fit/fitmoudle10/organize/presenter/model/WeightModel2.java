/*
 * Maps one row of the weightModel2 table through xUtils annotations, holding a record's date
 * parts, its type code and its weight as a string. setDMY derives the year, month, day and quarter
 * columns from a date string. setData fills a model from a DbModel returned by a raw query.
 * strBodyFatJson has no @Column, so it is never stored and only gets a value in setData.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseApplication;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.table.DbModel;

/**
 * 本地体重/围度/体脂记录, girthType "0" 体重, "1"~"6" 围度, "7" 体脂(weight存体脂json)
 */
@Table(name = "weightModel2")
public class WeightModel2 implements Serializable {

    @Column(name = "id", isId = true)
    public int id;
    @Column(name = "userId")
    public String userId = BaseApplication.userModel == null ? null : BaseApplication.userModel.userId;
    @Column(name = "recordDate")
    public String recordDate;
    @Column(name = "girthType")
    public String girthType;
    @Column(name = "weight")
    public String weight;
    @Column(name = "date")
    public int date;
    @Column(name = "month")
    public int month;
    @Column(name = "year")
    public int year;
    @Column(name = "quarter")
    public int quarter;

    /**
     * Not annotated, so xUtils does not persist it.
     */
    public String strBodyFatJson;

    /**
     * 由记录日期(yyyy-MM-dd)设置年、月、日和季度
     */
    public void setDMY(String recordDate) {
        // Expects three dash-separated integers. A string with fewer parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] parts = recordDate.split("-");
        year = Integer.parseInt(parts[0]);
        month = Integer.parseInt(parts[1]);
        date = Integer.parseInt(parts[2]);
        // Integer division groups months in threes: month 5 gives 4/3+1 = 2, and month 12 gives
        // 11/3+1 = 4.
        quarter = (month - 1) / 3 + 1;
    }

    /**
     * @param type 0：体重 1：体脂
     */
    public void setData(DbModel item, int type) {
        recordDate = item.getString("recordDate");
        girthType = item.getString("girthType");
        weight = item.getString("weight");
        // 0 is passed as the fallback for each int column.
        date = item.getInt("date", 0);
        month = item.getInt("month", 0);
        year = item.getInt("year", 0);
        quarter = item.getInt("quarter", 0);
        // For type 1 the same weight string is also copied into strBodyFatJson. For type 0 that
        // field stays untouched.
        if (type == 1)
            strBodyFatJson = weight;
    }

    @Override
    public String toString() {
        // Only three fields are printed, which keeps log lines short.
        return "WeightModel2{recordDate=" + recordDate + ", girthType=" + girthType + ", weight=" + weight + "}";
    }
}
