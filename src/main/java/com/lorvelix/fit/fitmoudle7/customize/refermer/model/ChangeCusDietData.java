/*
 * Holds a dietary id, a list of strings and a list of diet detail records, all public fields that
 * stay null until assigned.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

public class ChangeCusDietData extends BaseData
{
    public String dietaryId;
    public ArrayList<String> lstDayDietary;
    public ArrayList<LstDietaryDetModel> lstDietaryDet;
}
