/*
 * Carries one EntCusData and a list of EntlstMonthCusData, matching GetCusPlanData field for
 * field, so values can be copied across one to one.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntCusData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstMonthCusData;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomPlanReformer extends BaseReformer implements Serializable
{
    public EntCusData entCusData;
    public ArrayList<EntlstMonthCusData> lstMonthCus;
}
