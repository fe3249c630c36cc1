/*
 * Event naming an order to delete by its type and id strings.
 */
package com.lorvelix.fit.fitmoudle13.shop.event;

public class DeleteOrderEvent {

    public String strType;
    public String strOrderId;

    public DeleteOrderEvent(String type, String orderId){
        strType = type;
        strOrderId = orderId;
    }
}
