/*
 * An ImageView that hands out the matrix mapping its image into view coordinates, which the
 * sticker layer uses to place stickers.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 贴纸所在的图片层, 提供图片的显示矩阵
 */
public class ImageViewTouch extends ImageView {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns a copy of the image matrix, so callers can change it without touching the matrix
     * this view draws with.
     */
    public Matrix getImageViewMatrix() {
        return new Matrix(getImageMatrix());
    }
}
