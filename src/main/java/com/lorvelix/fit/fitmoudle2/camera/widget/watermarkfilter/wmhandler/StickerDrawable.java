/*
 * A bitmap drawable for a sticker that also carries a minimum width and height, which
 * MyHighlightView.scale reads to stop shrinking; the current size it reports is the bitmap's
 * intrinsic size.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 贴纸水印图, 缩放时不小于最小尺寸
 */
public class StickerDrawable extends BitmapDrawable {
    /**
     * Both values stay 0 until setMinSize is called, so before that the scale factor is only kept
     * from going below zero.
     */
    private float minWidth, minHeight;

    public StickerDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setMinSize(float minWidth, float minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    float getMinWidth() {
        return minWidth;
    }

    float getMinHeight() {
        return minHeight;
    }

    public float getCurrentWidth() {
        return getIntrinsicWidth();
    }

    public float getCurrentHeight() {
        return getIntrinsicHeight();
    }
}
