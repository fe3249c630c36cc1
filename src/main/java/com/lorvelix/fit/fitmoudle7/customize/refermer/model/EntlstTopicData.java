/*
 * Serializable topic record whose id, title, URL and olapInfo are all strings that stay null until
 * assigned.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class EntlstTopicData extends BaseData implements Serializable
{
    public String olapInfo;
    public String tpcId;
    public String tpcTitle;
    public String tpcUrl;
}
