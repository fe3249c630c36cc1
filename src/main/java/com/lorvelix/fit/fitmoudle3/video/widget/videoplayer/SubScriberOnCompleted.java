/*
 * Base subscriber for sequences where only completion matters: subclasses implement onCompleted,
 * errors are logged and items are ignored.
 */
package com.lorvelix.fit.fitmoudle3.video.widget.videoplayer;

import com.lorvelix.fit.common.utils.LogUtils;

import rx.Subscriber;

/**
 * 只在序列结束时做事的订阅者
 */
public abstract class SubScriberOnCompleted<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e);
    }

    @Override
    public void onNext(T t) {
    }
}
