/*
 * Carries a message string and a result string on top of whatever BaseData provides.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

public class BindScaleData extends BaseData {
    public String message;
    public String result;
}
