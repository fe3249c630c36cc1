/*
 * One logistics trace step: acceptance time, station and remark, all kept as strings.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import java.io.Serializable;

/**
 * 物流进度
 */
public class TracesModel implements Serializable{
    public String AcceptTime;
    public String AcceptStation;
    public String Remark;
}
