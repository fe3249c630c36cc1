package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 减脂营的一天: 当天的课程、完成与否、是否今天、课程视频地址
 */
public class EntloseFatPlanData implements Serializable
{
    /**
     * finishFlag and todayFlag are "1" for yes; any other value, null included, means no.
     */
    public String finishFlag;
    public ArrayList<String> linkUrls;
    public String planId;
    public String planName;
    public String todayFlag;
}
