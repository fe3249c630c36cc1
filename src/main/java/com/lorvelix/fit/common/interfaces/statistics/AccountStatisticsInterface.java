/*
 * Both methods take no arguments and return a String for the stats event they name.
 */
package com.lorvelix.fit.common.interfaces.statistics;

/**
 * 账号页面统计埋点
 */
public interface AccountStatisticsInterface {

    String statsFitAdClick();

    String appPraiseBtnClick();
}
