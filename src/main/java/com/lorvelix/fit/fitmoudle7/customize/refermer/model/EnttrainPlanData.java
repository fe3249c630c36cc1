/*
 * Holds a list of EntdayPlanData entries from the common model package plus a trainTimeComment
 * string; the list is null until assigned, not empty.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.EntdayPlanData;

import java.io.Serializable;
import java.util.ArrayList;

public class EnttrainPlanData extends BaseData implements Serializable
{
    public ArrayList<EntdayPlanData> lstDayPlan;
    public String trainTimeComment;
}
