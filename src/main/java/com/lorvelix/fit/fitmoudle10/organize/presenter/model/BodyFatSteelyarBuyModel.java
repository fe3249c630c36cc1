/*
 * A serializable bean of four public String fields with no methods or initial values, so every
 * field starts as null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;

/**
 * 体脂秤商品
 */
public class BodyFatSteelyarBuyModel implements Serializable {
    public String proCode;
    public String proName;
    public String proUrl;
    public String fitPrice;
}
