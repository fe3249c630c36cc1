/*
 * Lists download states with fixed integer codes. valueOf(int) maps a code back by scanning
 * values(), and an unknown code such as 7 yields STOPPED.
 */
package com.lorvelix.fit.supportlib.download;

/**
 * 下载状态, 按值排序: 大于STARTED的都算已停止
 */
public enum DownloadState {
    WAITING(0), STARTED(1), FINISHED(2), STOPPED(3), ERROR(4);

    private final int value;

    DownloadState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static DownloadState valueOf(int value) {
        for (DownloadState state : values()) {
            if (state.value == value) return state;
        }
        return STOPPED;
    }
}
