/*
 * Empty Serializable type with no fields, so an instance carries no data.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class EntdayPlanData implements Serializable
{
}
