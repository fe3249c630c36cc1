/*
 * Maps three columns through xUtils annotations, with id as the primary key.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/** Local weight record (xUtils table). */
@Table(name = "WeightModel")
public class WeightModel implements Serializable
{
    /**
     * isId marks id as the key, and autoGen is not set here, whereas CacheDBModel sets autoGen to
     * false for its String key.
     */
    @Column(name = "id", isId = true)
    public int id;
    /**
     * The record date and the weight below are both stored as text columns, not as numbers.
     */
    @Column(name = "recordDate")
    public String recordDate;
    @Column(name = "weight")
    public String weight;
}
