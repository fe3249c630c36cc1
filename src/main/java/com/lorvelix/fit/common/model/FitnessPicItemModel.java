/*
 * Serializable record of fourteen string fields, held in FitnessPicModel.lstPhoto.
 * ResponseModel.FitnessPicDataItem02 declares exactly the same fields in the same order.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class FitnessPicItemModel implements Serializable
{
    public String comment;
    public String historyId;
    public String imageURL;
    public String moveTime;
    public String planName;
    public String olapInfo;
    public String trainComment;
    public String trainTime;
    public String calorie;
    public String imgId;
    public String photoType;
    public String currentWeight;
    public String bodyDirection;
    public String energyFlag;
}
