/*
 * AboutCustomizeDialog shows classTitle and classComment, and every field is a plain String.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

/**
 * 减脂营信息
 */
public class EntloseFatData implements Serializable
{
    public String classComment;
    public String classDate;
    public String classTitle;
    public String finishDays;
    public String imageURL;
    public String renewalLink;
}
