/*
 * Holds one scale measurement for display: value and comment text, float bounds and an average,
 * state and info text, progress labels with their comments, and a QNItemData item.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.kitnew.ble.QNItemData;

import java.util.ArrayList;

/**
 * 体重秤数据接口Model
 */

public class NormData {

    public String value;
    public String comment;
    public float maxValue;
    public float minValue;
    public float averagePro;
    public String state;
    public String info;
    public ArrayList<String> progress;
    public ArrayList<String> progressComment;
    public QNItemData qnItemData;
    public boolean isShowTerminology = false;
}
