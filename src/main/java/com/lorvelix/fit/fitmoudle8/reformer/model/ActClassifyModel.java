/*
 * Serializable action category with an id, a name and an action count, all held as strings.
 */
package com.lorvelix.fit.fitmoudle8.reformer.model;

import java.io.Serializable;

/**
 * 动作分类
 */
public class ActClassifyModel implements Serializable {
    public String actClassifyId;
    public String actClassifyName;
    public String actNum;
}
