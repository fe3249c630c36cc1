// Stand-in for Qiyu Unicorn's UnicornImageLoader (the customer-service SDK is not served): the image loader the SDK
// would be given.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
