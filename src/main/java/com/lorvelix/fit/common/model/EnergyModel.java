/*
 * Holds a comment string and an energyValue that is kept as a String, not a number.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class EnergyModel implements Serializable
{
    public String comment;
    public String energyValue;
}
