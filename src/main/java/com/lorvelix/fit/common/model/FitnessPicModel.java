/*
 * Groups FitnessPicItemModel entries under one mouth string, matching the shape of
 * ResponseModel.FitnessPicDataItem01.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FitnessPicModel implements Serializable
{
    public String mouth;
    public ArrayList<FitnessPicItemModel> lstPhoto;
}
