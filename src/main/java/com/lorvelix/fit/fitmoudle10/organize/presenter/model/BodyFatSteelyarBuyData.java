/*
 * Wraps a list of BodyFatSteelyarBuyModel entries in a BaseData subtype; the list stays null until
 * assigned.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

public class BodyFatSteelyarBuyData extends BaseData {
    public ArrayList<BodyFatSteelyarBuyModel> lstPro;
}
