/*
 * Passes every touch to a ScaleGestureDetector that sets the view's scale and clamps it between 1
 * and 4. One-finger moves while zoomed shift the view by the raw pointer delta. Returning to scale
 * 1, or setting a new bitmap, resets the translation.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 双指缩放（1到4倍）、放大后单指拖动的图片
 */
public class TouchImageView extends AppCompatImageView {
    private ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is the current scale times the gesture factor, clamped. For
                // example 3.5 × 1.5 = 5.25 becomes 4, and 0.8 × 0.5 = 0.4 becomes 1.
                float scale = Math.max(1f, Math.min(4f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                if (scale == 1f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0);
        setTranslationY(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Panning is skipped while a pinch is in progress, so the two kinds of movement do not add
        // up.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && getScaleX() > 1f && !mScaleDetector.isInProgress()) {
            setTranslationX(getTranslationX() + event.getRawX() - mLastX);
            setTranslationY(getTranslationY() + event.getRawY() - mLastY);
        }
        // The last position is updated on every event, including down, so the first move measures
        // from the touch-down point.
        mLastX = event.getRawX();
        mLastY = event.getRawY();
        return true;
    }
}
