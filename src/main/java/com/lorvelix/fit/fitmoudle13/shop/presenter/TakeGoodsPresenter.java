/*
 * Helpers for pickup addresses, built on ShopApiPresenter: one saves an address into the shared
 * PublicInfoReformer kept by SharePreferceUtils13, one picks the address to show from a fetched
 * list, and one joins address parts into one display string. The class keeps no fields of its own,
 * so the only shared state is what SharePreferceUtils13 stores.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;

import java.util.List;

public class TakeGoodsPresenter extends ShopApiPresenter{

    public TakeGoodsPresenter(Context context, FitInterfaceUtils.UIInitListener uiInitListener) {
        super(uiInitListener);
    }

    /**
     * Writes the given address through SharePreferceUtils13 unless three things hold: a stored
     * default address exists, its code is non-empty, and its code differs from the given one; then
     * it writes only if the given isAdress is "1". With no stored address, or equal codes, it
     * always writes.
     */
    public void addLocalAdressInfoData(EntadressInfoData entadressInfoData) {
        PublicInfoReformer infoReformer = SharePreferceUtils13.getPublicInfoReformer();
        EntadressInfoData entadressInfo = infoReformer.entadressInfo;
        if (null != entadressInfo && !StringUtils.isNull(entadressInfo.adressCode) && !entadressInfoData.adressCode.equals(entadressInfo.adressCode)) {
            if(!"1".equals(entadressInfoData.isAdress)){
                return;
            }
        }
        SharePreferceUtils13.updatePublicAddressReformer(entadressInfoData);
    }

    /**
     * An empty list gives a new empty EntadressInfoData rather than null; otherwise only the first
     * entry is checked, and it is returned unless its isAdress is "1", in which case null is
     * returned.
     */
    public EntadressInfoData setLocalEntadressInfoData(List<EntadressInfoData> takeGoodslist) {
        EntadressInfoData localEntadressInfoData;
        if (takeGoodslist.size() == 0) {
            localEntadressInfoData = new EntadressInfoData();
        } else {
            localEntadressInfoData = takeGoodslist.get(0);
            if("1".equals(localEntadressInfoData.isAdress)){
                localEntadressInfoData = null;
            }
        }
        return localEntadressInfoData;
    }

    /**
     * Example: ("A", "其他", "B") gives "A B" and ("A", "X", "B") gives "A X B"; a part equal to 其他
     * is dropped along with its leading space, and city is never checked.
     */
    public String getAddress(String city, String address, String detailAddress) {
        return city
                + ("其他".equals(address)?"":(" " + address))
                + ("其他".equals(detailAddress)?"":(" " + detailAddress));
    }
}
