/*
 * Ten public string fields with no logic. Counts and durations are Strings, so callers parse them
 * before doing any arithmetic.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class HeadModel implements Serializable
{
    public String calorie;
    public String trainDays;
    public String trainNums;
    public String punchDays;
    public String continuousDays;
    public String trainDuration;
    public String sectionDuration;
    public String lastTrainDuration;
    public String levelName;
    public String differDuration;
}
