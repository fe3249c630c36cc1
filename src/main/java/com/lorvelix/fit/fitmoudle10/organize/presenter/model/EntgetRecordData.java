/*
 * Groups a list of EntweightData records under one girthType string; the list's element type is
 * also Serializable.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class EntgetRecordData extends BaseData implements Serializable {
    public String girthType;
    public ArrayList<EntweightData> lstWeight;
}
