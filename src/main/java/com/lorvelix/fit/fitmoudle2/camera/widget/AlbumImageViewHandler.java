/*
 * Draws its image through a matrix. applyMatrix fits the drawable centred in the view, then
 * appends zoomMatrix, which holds the user's zoom and pan. normalizedScale is the zoom relative to
 * that fitted size. Gestures are handled only after setGestureDetectorFlg(true); otherwise touches
 * go to ImageView as usual. The matrix is rebuilt on every new bitmap, size change, zoom and pan.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 预览图: 图片居中完整显示在控件内, normalizedScale 为相对这一大小的缩放; 打开手势后可双指缩放、单指拖动
 */
public class AlbumImageViewHandler extends ImageView {
    /**
     * Pinch zoom is clamped to between half and four times the fitted size.
     */
    private static final float MIN_SCALE = 0.5f, MAX_SCALE = 4f;
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float normalizedScale = 1;
    private boolean gestureDetectorFlg;
    private float lastX, lastY;

    public AlbumImageViewHandler(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at normalizedScale 3 a factor of 2 asks for 6, which is clamped to 4.
                // The matrix is then scaled by 4/3 about the fingers' midpoint.
                float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, normalizedScale * detector.getScaleFactor()));
                zoomMatrix.postScale(scale / normalizedScale, scale / normalizedScale, detector.getFocusX(), detector.getFocusY());
                normalizedScale = scale;
                applyMatrix();
                return true;
            }
        });
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // Before layout, or with no image, nothing is applied; onSizeChanged runs this again once
        // the view has a size.
        if (drawable == null || getWidth() == 0) return;
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // postConcat applies the zoom and pan after the fit, in view coordinates, so the focus
        // points from gestures line up.
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    public void setGestureDetectorFlg(boolean gestureDetectorFlg) {
        this.gestureDetectorFlg = gestureDetectorFlg;
    }

    public float getNormalizedScale() {
        return normalizedScale;
    }

    public void setNormalizedScale(float scale) {
        // Zooms about the view centre.
        scaleImageByClipView(scale, getWidth() / 2f, getHeight() / 2f, 0);
    }

    /**
     * Zooms to scale times the fitted size about (focusX, focusY); a scale above the largest zoom
     * means the fitted size. orientation is 0 for portrait images and 1 for the others.
     */
    public void scaleImageByClipView(float scale, float focusX, float focusY, int orientation) {
        // Example: a scale of 5 resets to 1. Values at or below 4 are used as given, including
        // values under MIN_SCALE.
        normalizedScale = scale > MAX_SCALE ? 1 : scale;
        // setScale replaces the whole zoom matrix, so any earlier pan is discarded.
        zoomMatrix.setScale(normalizedScale, normalizedScale, focusX, focusY);
        applyMatrix();
    }

    /**
     * A mirrored copy of bitmap, or null when it cannot be made.
     */
    public Bitmap flipHorizintalImage(Bitmap bitmap) {
        try {
            Matrix matrix = new Matrix();
            // An x scale of -1 mirrors the bitmap left to right, and filtering is turned on for
            // the copy.
            matrix.postScale(-1, 1);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureDetectorFlg) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // Only single-finger moves pan, and only while no pinch is running; the scale detector
        // still sees every event.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            applyMatrix();
        }
        // The last position is updated on every event, including ACTION_DOWN, so the first move is
        // measured from the touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
