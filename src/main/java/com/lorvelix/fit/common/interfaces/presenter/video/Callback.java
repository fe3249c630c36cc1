/*
 * Generic one-method callback that delivers a single result of type T.
 */
package com.lorvelix.fit.common.interfaces.presenter.video;

/**
 * 结果回调
 */
public interface Callback<T> {
    void callback(T t);
}
