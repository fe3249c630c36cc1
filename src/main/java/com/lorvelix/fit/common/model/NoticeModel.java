/*
 * Carries the same noticeTime, noticeOnOff and weekList fields as AndPushModel, plus a showListOff
 * string.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.List;

public class NoticeModel implements Serializable
{
    public String showListOff;
    public String noticeOnOff;
    public List<NoticeWeekModel> weekList;
    public String noticeTime;
}
