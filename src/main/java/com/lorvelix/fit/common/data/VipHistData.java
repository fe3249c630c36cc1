/*
 * Wraps lstVipHist and reuses VipCommodityItemEntity as its element type. The list stays null if
 * the key is missing.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class VipHistData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<VipCommodityItemEntity> lstVipHist;
}
