package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

/**
 * Only carried by GetCusPlanData and CustomPlanReformer; nothing reads its fields.
 */
public class EntCusData implements Serializable
{
}
