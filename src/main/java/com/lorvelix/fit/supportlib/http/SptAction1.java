/*
 * No-op Action1 for subscribe calls that need an onNext callback but ignore the value.
 */
package com.lorvelix.fit.supportlib.http;

import rx.functions.Action1;

public class SptAction1<T>  implements Action1<T> {
    @Override
    public void call(T o) {
        // 默认不做任何处理
    }
}
