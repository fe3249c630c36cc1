/*
 * Serializable pair of strings, scaleName and scaleDeviceId.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class GetBindScaleModel implements Serializable
{
    public String scaleName;
    public String scaleDeviceId;
}
