package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

/**
 * 体重秤数据接口Model
 */

public class NormItemModel {
    /**型*/
    public String type;
    /**值*/
    public String value;
}
