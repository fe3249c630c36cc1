/*
 * Plain string fields filled from outside. weekList reuses the NoticeWeekModel type that
 * NoticeModel holds as well.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.List;

/** 一条训练提醒(推送设置): 时间、开关、重复的星期 */
public class AndPushModel implements Serializable
{
    public String noticeTime;
    public String noticeOnOff;
    public List<NoticeWeekModel> weekList;
}
