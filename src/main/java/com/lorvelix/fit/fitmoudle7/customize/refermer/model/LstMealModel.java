/*
 * Middle level of the diet detail tree, holding a food type string and its list of foods.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LstMealModel implements Serializable
{
    public String foodType;
    public ArrayList<LstFoodModel> lstFood;
}
