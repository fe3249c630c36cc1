/*
 * Carries one EntloseFatData and a list of EntloseFatPlanData, with the same names and types as
 * GetLoseFatPlanData.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;

import java.io.Serializable;
import java.util.ArrayList;

public class LoseFatPlanReformer extends BaseReformer implements Serializable
{
    public EntloseFatData entLoseFatData;
    /**
     * This list is null until assigned, so check it before iterating.
     */
    public ArrayList<EntloseFatPlanData> lstLoseFatPlan;
}
