/*
 * Reports a cache state for one item id, using the SUCCESS to START codes, with an optional
 * progress value.
 */
package com.lorvelix.fit.fitmoudle12.browse.event;

public class VideoCacheProgressEvent {

    public static final int SUCCESS = 0;//成功
    public static final int LOADING = 1;//下载中
    public static final int ERROR = 2;//失败
    public static final int WAIT = 3;//等待中
    public static final int START = 4;//开始下载

    public String tpcId;
    /**
     * Both constructors overwrite this LOADING default; the two-argument one leaves progress at 0.
     */
    public int state = LOADING;
    public int progress;

    public VideoCacheProgressEvent(String tpcId, int state) {
        this.tpcId = tpcId;
        this.state = state;
    }

    public VideoCacheProgressEvent(String tpcId, int completedRate, int state) {
        this.tpcId = tpcId;
        progress = completedRate;
        this.state = state;
    }
}
