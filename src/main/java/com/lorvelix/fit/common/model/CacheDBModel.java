package com.lorvelix.fit.common.model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/** A cached browse video (xUtils table), keyed by topic id. */
@Table(name = "CacheDBModel")
public class CacheDBModel implements Serializable
{
    @Column(name = "tpcId", isId = true, autoGen = false)
    public String tpcId;
    @Column(name = "videoURL")
    public String videoURL;
}
