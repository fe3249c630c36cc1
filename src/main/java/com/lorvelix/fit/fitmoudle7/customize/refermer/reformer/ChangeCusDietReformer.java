/*
 * Declares the same three fields with the same types as ChangeCusDietData and adds Serializable;
 * the nested details, meals and foods are Serializable too.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.LstDietaryDetModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ChangeCusDietReformer extends BaseReformer implements Serializable
{
    public String dietaryId;
    public ArrayList<String> lstDayDietary;
    public ArrayList<LstDietaryDetModel> lstDietaryDet;
}
