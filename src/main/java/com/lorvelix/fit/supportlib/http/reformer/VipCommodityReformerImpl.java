/*
 * Builds a VipCommodityReformer from a VipCommodityData response: one VIP package with its
 * commodity list, the privilege list, imgUrl and hasActive. The String overload parses JSON with
 * FitGsonFactory's Gson and delegates to the BaseData overload. That overload takes a single
 * package from lstVipPackage, chosen by the first package's isAutoRenew. It copies each commodity
 * and each privilege into new VipCommodityItemEntity objects. getURL and getReformerInterface
 * return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.VipCommodityData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.VipCommodityEntity;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;
import com.lorvelix.fit.common.reformer.VipCommodityReformer;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

import java.util.ArrayList;

public class VipCommodityReformerImpl implements ReformerInterface
{
    @Override
    public String getURL(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String reqTag, String json, boolean status)
    {
        return dataToReformer(reqTag, FitGsonFactory.create().fromJson(json, VipCommodityData.class), status);
    }

    @Override
    public BaseReformer dataToReformer(String reqTag, BaseData data, boolean status)
    {
        if (data == null)
            return null;

        VipCommodityData vipCommodityData = (VipCommodityData) data;
        VipCommodityReformer reformer = new VipCommodityReformer();
        VipCommodityEntity vipCommodityEntity1 = new VipCommodityEntity();
        //首个套餐isAutoRenew为"0"时取第一个，否则取第二个
        vipCommodityEntity1.isAutoRenew = vipCommodityData.lstVipPackage.get("0".equals(vipCommodityData.lstVipPackage.get(0).isAutoRenew) ? 0 : 1).isAutoRenew;

        ArrayList<VipCommodityItemEntity> vipCommodityItemEntities = new ArrayList<VipCommodityItemEntity>();
        // The chosen package's lstVipCommodity must be non-null, since the for-each would throw on
        // null.
        for (VipCommodityItemEntity vipCommodityItemEntity : vipCommodityData.lstVipPackage.get("0".equals(vipCommodityData.lstVipPackage.get(0).isAutoRenew) ? 0 : 1).lstVipCommodity)
        {
            VipCommodityItemEntity vipCommodityItemEntity1 = new VipCommodityItemEntity();
            // Twelve commodity fields are copied into a fresh entity; the privilege fields stay
            // unset on these items.
            vipCommodityItemEntity1.commodityComment = vipCommodityItemEntity.commodityComment;
            vipCommodityItemEntity1.commodityId = vipCommodityItemEntity.commodityId;
            vipCommodityItemEntity1.commodityTitle = vipCommodityItemEntity.commodityTitle;
            vipCommodityItemEntity1.commodityType = vipCommodityItemEntity.commodityType;
            vipCommodityItemEntity1.activeImageUrl = vipCommodityItemEntity.activeImageUrl;
            vipCommodityItemEntity1.price = vipCommodityItemEntity.price;
            vipCommodityItemEntity1.disComment = vipCommodityItemEntity.disComment;
            vipCommodityItemEntity1.downImageUrl = vipCommodityItemEntity.downImageUrl;
            vipCommodityItemEntity1.downUrl = vipCommodityItemEntity.downUrl;
            vipCommodityItemEntity1.downImageSize = vipCommodityItemEntity.downImageSize;
            vipCommodityItemEntity1.buyTitle = vipCommodityItemEntity.buyTitle;
            vipCommodityItemEntity1.buyComment = vipCommodityItemEntity.buyComment;

            vipCommodityItemEntities.add(vipCommodityItemEntity1);
        }
        vipCommodityEntity1.lstVipCommodity = vipCommodityItemEntities;

        //组装reformer
        reformer.lstVipPackage = vipCommodityEntity1;

        ArrayList<VipCommodityItemEntity> vipPrivilegeEntities = new ArrayList<VipCommodityItemEntity>();
        // lstVipPrivilege must be non-null. Privileges reuse VipCommodityItemEntity, but only
        // privilegeId, privilegeImg and privilegeName are copied, so commodity fields stay unset.
        for (VipCommodityItemEntity vipCommodityItemEntity : vipCommodityData.lstVipPrivilege)
        {
            VipCommodityItemEntity vipCommodityItemEntity1 = new VipCommodityItemEntity();
            vipCommodityItemEntity1.privilegeId = vipCommodityItemEntity.privilegeId;
            vipCommodityItemEntity1.privilegeImg = vipCommodityItemEntity.privilegeImg;
            vipCommodityItemEntity1.privilegeName = vipCommodityItemEntity.privilegeName;

            vipPrivilegeEntities.add(vipCommodityItemEntity1);
        }
        reformer.lstVipPrivilege = vipPrivilegeEntities;
        // imgUrl and hasActive pass straight through without checks.
        reformer.imgUrl = vipCommodityData.imgUrl;
        reformer.hasActive = vipCommodityData.hasActive;
        return reformer;
    }
}
