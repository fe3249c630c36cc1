// Stand-in for Qiyu Unicorn's ImageLoaderListener (the customer-service SDK is not served): told how a load ended.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
