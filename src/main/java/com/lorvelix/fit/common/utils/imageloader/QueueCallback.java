/*
 * Two-method callback interface: one signals failure, the other delivers a response object.
 */
package com.lorvelix.fit.common.utils.imageloader;

/**
 * 图片加载回调
 */
public interface QueueCallback {
    void onErrorResponse();

    void onResponse(Object response);
}
