/*
 * Immutable message holder: the constructor stores a string, and getMsg returns it unchanged.
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

public class MineAccountEventBus {

    private String mMsg;
    public MineAccountEventBus(String msg) {
        this.mMsg = msg;
    }

    public String getMsg(){
        return mMsg;
    }

}
