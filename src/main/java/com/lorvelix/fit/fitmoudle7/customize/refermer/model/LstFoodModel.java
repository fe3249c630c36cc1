/*
 * Leaf of the diet detail tree, holding one food's name, comment and image URL.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

public class LstFoodModel implements Serializable
{
    public String comment;
    public String foodName;
    public String imgUrl;
}
