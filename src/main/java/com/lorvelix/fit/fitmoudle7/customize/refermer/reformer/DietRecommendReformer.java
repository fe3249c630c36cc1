/*
 * Carries a single EntCusDietaryModel, with the same field name and type that EntCusDietaryData
 * declares.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntCusDietaryModel;

import java.io.Serializable;

public class DietRecommendReformer extends BaseReformer implements Serializable
{
    public EntCusDietaryModel entCusDietary;
}
