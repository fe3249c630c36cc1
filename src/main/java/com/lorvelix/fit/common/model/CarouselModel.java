/*
 * Serializable record of ten public string fields, all null until set. BannerReformer keeps a list
 * of these in _carouselArray.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class CarouselModel implements Serializable
{
    public String carouselId;
    public String carouseName;
    public String carouselTagName;
    public String dataId;
    public String carouselImageUrl;
    public String carouselType;
    public String olapInfo;
    public String carouselAdvertisementUrl;
    public String carouselIntroduce;
    public String carouselSummary;
}
