/*
 * Draws a horizontal ruler that is scrolled by dragging, with the value read under a fixed center
 * line. mOffset is the pixel distance from the minimum tick to the center. Tick i is drawn at
 * center - mOffset + i*itemSpacing, and the value is mMinValue plus the nearest tick index times
 * mStep. initViewParam sets the range, step and starting offset, and setParam sets sizes in
 * pixels. Touch moves change mOffset, and releasing the finger snaps it to the nearest tick. The
 * listener is told each time the rounded value changes, during the drag as well as at the end.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.fit.fitmoudle10.R;

/**
 * 横向刻度尺: 每格0.1×factor, 每10格长线并标数值, 第5格中线; 拖动选值, 中间竖线所指为当前值
 */
public class DecimalScaleRulerView extends View {
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes are in pixels and apply until setParam replaces them.
     */
    private int itemSpacing = 28, maxLineHeight = 48, middleLineHeight = 38, minLineHeight = 24, textMarginTop = 18;
    /**
     * Defaults give a range of 30 to 150 in steps of 0.1 until initViewParam is called.
     */
    private float mValue = 50f, mMinValue = 30f, mMaxValue = 150f, mStep = 0.1f;
    /**
     * 0 puts mMinValue under the indicator, and the largest offset puts mMaxValue there.
     */
    private float mOffset;
    private float mLastX;
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public DecimalScaleRulerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(ContextCompat.getColor(context, R.color.color_c8c8c8));
        linePaint.setStrokeWidth(2);
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_313131));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(30);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.color_ffd208));
        indicatorPaint.setStrokeWidth(6);
    }

    public void setParam(int itemSpacing, int maxLineHeight, int middleLineHeight, int minLineHeight, int textMarginTop, int textSize) {
        this.itemSpacing = itemSpacing;
        this.maxLineHeight = maxLineHeight;
        this.middleLineHeight = middleLineHeight;
        this.minLineHeight = minLineHeight;
        this.textMarginTop = textMarginTop;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * @param factor 每格代表0.1×factor
     */
    public void initViewParam(float defaultValue, float minValue, float maxValue, int factor) {
        mMinValue = minValue;
        mMaxValue = maxValue;
        // factor 1 gives a step of 0.1, and factor 5 gives 0.5.
        mStep = 0.1f * factor;
        // The default is clamped into range, so 200 with a maximum of 150 becomes 150.
        mValue = Math.min(maxValue, Math.max(minValue, defaultValue));
        // With min 30, value 60, step 0.1 and spacing 28 the offset is 30/0.1*28 = 8400 px, using
        // the itemSpacing in effect at this call.
        mOffset = (mValue - mMinValue) / mStep * itemSpacing;
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public float getValue() {
        return mValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        // Rounding absorbs float error. (150-30)/0.1 may come out as 1199.9999 but gives 1200, so
        // 1201 ticks are drawn.
        int count = Math.round((mMaxValue - mMinValue) / mStep);
        for (int i = 0; i <= count; i++) {
            float x = center - mOffset + i * itemSpacing;
            // Ticks more than one spacing beyond either edge are skipped, and only their drawing
            // is saved.
            if (x < -itemSpacing || x > getWidth() + itemSpacing)
                continue;
            // Every tenth tick is long, every fifth is medium, and the rest are short.
            int height = i % 10 == 0 ? maxLineHeight : (i % 5 == 0 ? middleLineHeight : minLineHeight);
            canvas.drawLine(x, 0, x, height, linePaint);
            // Labels are rounded to whole numbers and drawn below the long ticks. With step 0.1
            // they read 30, 31, 32, and with step 0.5 they read 30, 35, 40.
            if (i % 10 == 0)
                canvas.drawText(String.valueOf(Math.round(mMinValue + i * mStep)), x, maxLineHeight + textMarginTop + textPaint.getTextSize(), textPaint);
        }
        // The indicator stays at the view's center and is 8 px taller than the longest tick.
        canvas.drawLine(center, 0, center, maxLineHeight + 8, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the offset, which brings larger values under the
                // indicator.
                moveTo(mOffset + mLastX - event.getX());
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest tick: an offset of 8410 with spacing 28 gives 8410/28 ≈
                // 300.4, which rounds to 300 and lands on 8400.
                moveTo(Math.round(mOffset / itemSpacing) * (float) itemSpacing);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float offset) {
        float maxOffset = (mMaxValue - mMinValue) / mStep * itemSpacing;
        // Clamps the offset to the range 0 to maxOffset, so dragging past either end stops at
        // mMinValue or mMaxValue.
        mOffset = Math.max(0, Math.min(maxOffset, offset));
        // Rounding to one decimal removes float noise: 30 + 300*0.1 may be 60.000004, and
        // round(600.00004)/10 gives 60.0.
        float value = Math.round((mMinValue + Math.round(mOffset / itemSpacing) * mStep) * 10) / 10f;
        // The listener fires only when the rounded value changes, not on every pixel of movement.
        if (value != mValue) {
            mValue = value;
            if (listener != null)
                listener.onValueChange(mValue);
        }
        invalidate();
    }
}
