/*
 * A plain holder of event fields as public strings; no field is checked or required by any code
 * here.
 */
package com.lorvelix.fit.middlelib.statistics;

/**
 * GrowingIO 事件变量
 */
public class GrowingIOVariables {
    public String eventid;
    public String page_title;
    public String share_type;
    public String courseName;
    public String trainTime;
    public String trainType;
}
