/*
 * Serializable holder with one public list, lstVipHist, of VipCommodityItemEntity items and no
 * logic of its own.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class VipHistReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<VipCommodityItemEntity> lstVipHist;
}
