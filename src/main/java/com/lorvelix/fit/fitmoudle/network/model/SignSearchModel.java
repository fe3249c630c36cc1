/*
 * Serializable holder for the sign-in query result; SignSearchReformerImpl fills it field by
 * field, and every value, flags and counts included, is kept as a String.
 */
package com.lorvelix.fit.fitmoudle.network.model;

import java.io.Serializable;

public class SignSearchModel implements Serializable {
    public String status;
    public String todaySigned;//true为已签到
    public String credits;//签到所得的积分数
    public String activityCount;//连续签到天数
    public String creditsTomorrow;//明天签到所得积分数
    public String activityCountTomorrow;//明天连签到到X天，多获得Y个积分
    public String message;//明天签到6天可获得10积分 可获得10积分
    public String autourl;//签到的URL
    public String mallurl;//商城的URL
}
