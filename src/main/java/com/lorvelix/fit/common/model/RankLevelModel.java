/*
 * Four string fields, with currentLevelDuration kept as text rather than a number.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class RankLevelModel implements Serializable
{
    public String currentLevelDuration;
    public String levelName;
    public String levelImageUrl;
    public String backgroundColor;
}
