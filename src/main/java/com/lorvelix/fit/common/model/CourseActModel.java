/*
 * Groups a plate's name, id and type strings with its CourseActItemModel entries. BannerReformer
 * holds a list of these as lstPlate.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseActModel implements Serializable
{
    public String plateName;
    public String plateId;
    public String plateType;
    public ArrayList<CourseActItemModel> lstplateDet;
}
