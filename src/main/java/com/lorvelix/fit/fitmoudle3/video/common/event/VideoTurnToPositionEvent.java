/*
 * Event object carrying the list index that training should jump to.
 */
package com.lorvelix.fit.fitmoudle3.video.common.event;

/**
 * 训练列表中点击另一个动作: 训练跳到该位置
 */
public class VideoTurnToPositionEvent {
    public int position;

    public VideoTurnToPositionEvent(int position) {
        this.position = position;
    }
}
