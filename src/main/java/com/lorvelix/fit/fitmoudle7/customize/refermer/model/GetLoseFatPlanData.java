/*
 * Pairs one EntloseFatData with a list of EntloseFatPlanData, matching LoseFatPlanReformer field
 * for field.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetLoseFatPlanData extends BaseData implements Serializable
{
    public EntloseFatData entLoseFatData;
    public ArrayList<EntloseFatPlanData> lstLoseFatPlan;
}
