/*
 * Six string fields that match ResponseModel.PosterDataItem02 name for name. proportion is kept as
 * a String.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class PosterItemModel implements Serializable
{
    public String imageURL;
    public String imageURLOther;
    public String materialId;
    public String proportion;
    public String olapInfo;
    public String previewImage;
}
