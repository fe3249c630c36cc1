/*
 * Holds a dietary id and a string list, the same first two fields as ChangeCusDietData but without
 * the detail list.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class EntDietaryData extends BaseData implements Serializable
{
    public String dietaryId;
    public ArrayList<String> lstDayDietary;
}
