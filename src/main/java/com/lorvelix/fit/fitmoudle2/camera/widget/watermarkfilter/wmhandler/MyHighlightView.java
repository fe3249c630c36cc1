/*
 * Holds one sticker's on-screen rectangle and draws the sticker with an optional white frame and a
 * round delete button at the frame's top-left corner. setup must run first, to map an image-space
 * rectangle into view space through the image matrix; after that, move and scale change the
 * view-space rectangle directly. contains and onDeleteButton hit-test against the same padded
 * frame that draw outlines, and delete only forwards to the listener.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 一张贴纸: 所在区域、选中框和左上角的删除按钮
 */
public class MyHighlightView {
    /**
     * Radius in pixels of the delete circle, used for both drawing and hit-testing, so the touch
     * target matches what is drawn.
     */
    private static final float DELETE_RADIUS = 24;
    private final StickerDrawable sticker;
    private final RectF drawRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int padding;
    private OnDeleteClickListener deleteListener;

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

    public MyHighlightView(int styleId, StickerDrawable sticker) {
        this.sticker = sticker;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    /**
     * imageRect is in image coordinates; the image matrix maps it to the view.
     */
    public void setup(Matrix imageMatrix, RectF imageRect) {
        imageMatrix.mapRect(drawRect, imageRect);
    }

    /**
     * Builds a fresh rectangle grown by padding on every side. With padding 8, a rect spanning
     * 100..200 becomes 92..208.
     */
    private RectF frame() {
        RectF frame = new RectF(drawRect);
        frame.inset(-padding, -padding);
        return frame;
    }

    void draw(Canvas canvas, boolean showRect, boolean showDelete) {
        // The bounds are truncated to int, so a rect whose left edge is 10.7 draws from 10.
        sticker.setBounds((int) drawRect.left, (int) drawRect.top, (int) drawRect.right, (int) drawRect.bottom);
        sticker.draw(canvas);
        RectF frame = frame();
        if (showRect) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(frame, paint);
        }
        if (showDelete) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(frame.left, frame.top, DELETE_RADIUS, paint);
            // The paint is shared, so the cross is drawn in black and the colour is then set back
            // to white for the next frame outline.
            paint.setColor(Color.BLACK);
            canvas.drawLine(frame.left - 10, frame.top - 10, frame.left + 10, frame.top + 10, paint);
            canvas.drawLine(frame.left - 10, frame.top + 10, frame.left + 10, frame.top - 10, paint);
            paint.setColor(Color.WHITE);
        }
    }

    boolean contains(float x, float y) {
        return frame().contains(x, y);
    }

    boolean onDeleteButton(float x, float y) {
        RectF frame = frame();
        return Math.hypot(x - frame.left, y - frame.top) <= DELETE_RADIUS;
    }

    void delete() {
        if (deleteListener != null) {
            deleteListener.onDeleteClick();
        }
    }

    void move(float dx, float dy) {
        drawRect.offset(dx, dy);
    }

    /**
     * Scales about the centre, never below the sticker's minimum size.
     */
    void scale(float factor) {
        // The factor is raised to whatever keeps both sides at or above the minimum. For example,
        // a width of 200 with a minimum of 50 stops the factor at 0.25. The inset then grows or
        // shrinks each side by half the change, so a width of 100 with a factor of 2 insets by -50
        // on each side and becomes 200.
        factor = Math.max(factor, Math.max(sticker.getMinWidth() / drawRect.width(), sticker.getMinHeight() / drawRect.height()));
        drawRect.inset(drawRect.width() * (1 - factor) / 2, drawRect.height() * (1 - factor) / 2);
    }
}
