/*
 * Draws a stroke along the view's border, clockwise from the top-left corner, whose length is the
 * progress share (0 to 100) of the perimeter. setProgress clamps the value and asks for a redraw;
 * start, pause and stop post or remove the single updateAction runnable on the view's queue. The
 * package-visible getters and the currentProgress field expose duration, listener and the runnable
 * to ProgressRunnable, which receives this view. currentProgress tracks where a run has reached,
 * while progress is what onDraw paints.
 */
package com.lorvelix.fit.fitmoudle11.video.widget.squareprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle11.video.R;

/**
 * 方形进度条: 沿边框从左上角顺时针画出进度; start后在设定的时长内从0走到100
 */
public class SquareProgressView extends View {

    /**
     * Adds nothing to the package-level interface of the same name.
     */
    public interface OnProgressChangeListener extends com.lorvelix.fit.fitmoudle11.video.widget.squareprogressbar.OnProgressChangeListener {
    }

    double currentProgress;
    private double progress;
    private long duration;
    private OnProgressChangeListener listener;
    /**
     * One shared Runnable instance, so removeCallbacks cancels exactly what post queued.
     */
    private final Runnable updateAction = new ProgressRunnable(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquareProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is 3 dip, converted to pixels for the device.
        paint.setStrokeWidth(CompDeviceInfoUtils.convertOfDip(context, 3));
        paint.setColor(ContextCompat.getColor(context, R.color.color_00b88a));
    }

    /**
     * 进度限制在0～100
     */
    double computeProgress(double progress) {
        // For example, -5 becomes 0, 130 becomes 100 and 42.5 is kept.
        return Math.max(0, Math.min(100, progress));
    }

    public void setProgress(double progress) {
        this.progress = computeProgress(progress);
        invalidate();
    }

    public void setTimeMillis(long duration) {
        this.duration = duration;
    }

    long getDuration() {
        return duration;
    }

    Runnable getUpdateAction() {
        return updateAction;
    }

    OnProgressChangeListener getListener() {
        return listener;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 从当前进度接着走, 已走完的从头开始
     */
    public void start() {
        // Removing first keeps a second start from queuing the runnable twice.
        removeCallbacks(updateAction);
        if (currentProgress >= 100) currentProgress = 0;
        post(updateAction);
    }

    public void pause() {
        removeCallbacks(updateAction);
    }

    public void stop() {
        removeCallbacks(updateAction);
        currentProgress = 0;
        // Both the run position and the drawn progress go back to 0, and the view is redrawn
        // empty.
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The border is inset by half the stroke width so the full line thickness stays inside the
        // view.
        float half = paint.getStrokeWidth() / 2;
        float left = half, top = half, right = getWidth() - half, bottom = getHeight() - half;
        // Example: a 100x50 view with a 6px stroke gives sides 94 and 44, a perimeter of 276, and
        // at progress 50 a length of 138, which fills the top (94) and the right (44).
        float length = (float) (2 * ((right - left) + (bottom - top)) * progress / 100);
        // Each side takes up to its own length in the enum's order; the switch draws top
        // left-to-right, right top-to-bottom, bottom right-to-left and left bottom-to-top.
        for (Place place : Place.values()) {
            float side = place == Place.TOP || place == Place.BOTTOM ? right - left : bottom - top;
            float drawn = Math.min(side, length);
            // Stops at the first side with nothing left to draw.
            if (drawn <= 0) break;
            switch (place) {
                case TOP:
                    canvas.drawLine(left, top, left + drawn, top, paint);
                    break;
                case RIGHT:
                    canvas.drawLine(right, top, right, top + drawn, paint);
                    break;
                case BOTTOM:
                    canvas.drawLine(right, bottom, right - drawn, bottom, paint);
                    break;
                case LEFT:
                    canvas.drawLine(left, bottom, left, bottom - drawn, paint);
                    break;
            }
            length -= drawn;
        }
    }
}
