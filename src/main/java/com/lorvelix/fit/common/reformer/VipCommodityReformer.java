/*
 * Serializable holder for VIP purchase data: a single VipCommodityEntity (not a list) in
 * lstVipPackage, a privilege item list, an image URL string, and hasActive as a string.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.VipCommodityEntity;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class VipCommodityReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public VipCommodityEntity lstVipPackage;
    public ArrayList<VipCommodityItemEntity> lstVipPrivilege;
    public String imgUrl;
    public String hasActive;
}
