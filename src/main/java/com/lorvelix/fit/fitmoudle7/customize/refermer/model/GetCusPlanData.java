/*
 * Pairs one EntCusData with a list of EntlstMonthCusData; CustomPlanReformer declares the same two
 * fields with identical types.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCusPlanData extends BaseData implements Serializable
{
    public EntCusData entCusData;
    public ArrayList<EntlstMonthCusData> lstMonthCus;
}
