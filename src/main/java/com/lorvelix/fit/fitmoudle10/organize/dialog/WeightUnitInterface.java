/*
 * Callback that receives the recorded measurements when the measurement dialog is confirmed.
 */
package com.lorvelix.fit.fitmoudle10.organize.dialog;

import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.util.ArrayList;

public interface WeightUnitInterface {
    void greatClick(ArrayList<WeightModel2> dataLst);
}
