/*
 * Serializable result holder carrying a list of BodyFatSteelyarBuyModel items in lstPro; the list
 * stays null until a caller assigns it.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.BodyFatSteelyarBuyModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BodyFatSteelyarBuyReformer extends BaseReformer implements Serializable{

    public ArrayList<BodyFatSteelyarBuyModel> lstPro;
}
