/*
 * Serializable record that mixes Strings with three primitives: isLight and showProgress default
 * to false, and medalProgress defaults to 0. It shares many names with ResponseModel.MedalData,
 * but MedalData declares isLight as a String, so moving that value across needs a conversion
 * rather than a plain assignment.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class MedalModel implements Serializable
{
    public String medalType;
    public String medalNum;
    public String medalIntroduce;
    public String medalCom;
    public String medalBigPic;
    public String medalGetDate;
    public String levelDuration;
    public String numberColor;
    public String numberInImage;
    public String medalGetNum;
    public String olapInfo;
    public boolean isLight;
    public String medalTypel;
    public String medalName;
    public String durationText;
    public String medalPic;
    public String medalGetCounts;
    public String medalNumTotal;
    public String rateMedal;
    public float medalProgress;
    public boolean showProgress;
    public String backgroundColor;
}
