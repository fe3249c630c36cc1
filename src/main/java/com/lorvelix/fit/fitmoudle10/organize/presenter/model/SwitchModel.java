/*
 * Holds reminder settings as strings, including the lead time in minutes and text-encoded on/off
 * flags.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

public class SwitchModel {
    public String remindTime;//提前提醒时间，分钟，string
    public String remindf;//开启提醒(0:关闭;1:开启)
    public String coachNotification;//教练提醒
    public String messageRemindFlag;
    public String notificationf;
}
