/*
 * Top level of the diet detail tree, holding a calorie string and its list of meals.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LstDietaryDetModel implements Serializable
{
    public String calorie;
    public ArrayList<LstMealModel> lstMeal;
}
