/*
 * Event carrying the chosen address record, stored as given in a public field for receivers to
 * read.
 */
package com.lorvelix.fit.fitmoudle13.shop.event;

import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;

public class SelectAddressEvent {

    public EntadressInfoData entadressInfoData;

    public SelectAddressEvent(EntadressInfoData entadressInfoData) {
        this.entadressInfoData = entadressInfoData;
    }
}
