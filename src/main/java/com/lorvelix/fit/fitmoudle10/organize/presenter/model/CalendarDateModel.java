/*
 * Holds the display state of one calendar cell: its date, weight and body-fat text, and flags for
 * today and the current month.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

/**
 * 日历日期Model
 */
public class CalendarDateModel {
    public CalendarDateModel() {
    }
    public String currentDate;
    public String strWeight;
    public String bodyFatValue;
    public boolean isToday;
    public boolean isCurrentMonth;
    public String strDay;
    public String strMonth;
}
