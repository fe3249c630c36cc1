package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

/**
 * Only carried by EntCusDietaryData and DietRecommendReformer; nothing reads its fields.
 */
public class EntCusDietaryModel implements Serializable
{
}
