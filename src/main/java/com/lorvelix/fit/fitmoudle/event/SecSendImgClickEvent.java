/*
 * Wraps one local image path, set at construction and readable only through getLocalImg.
 */
package com.lorvelix.fit.fitmoudle.event;

public class SecSendImgClickEvent {
    private String localImg;

    public SecSendImgClickEvent(String localImg) {
        this.localImg = localImg;
    }

    public String getLocalImg() {
        return this.localImg;
    }
}
