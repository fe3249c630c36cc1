/*
 * Event carrying an address record together with its list position, both stored as given in public
 * fields.
 */
package com.lorvelix.fit.fitmoudle13.shop.event;

import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;

public class AddTakeGoodsEvent {

    public int postion;

    public EntadressInfoData entadressInfoData;

    public AddTakeGoodsEvent(EntadressInfoData entadressInfoData, int postion) {
        this.entadressInfoData = entadressInfoData;
        this.postion = postion;
    }
}
