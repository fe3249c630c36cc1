/*
 * Wraps one EntCusDietaryModel, the same single field that DietRecommendReformer declares.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class EntCusDietaryData extends BaseData implements Serializable
{
    public EntCusDietaryModel entCusDietary;
}
