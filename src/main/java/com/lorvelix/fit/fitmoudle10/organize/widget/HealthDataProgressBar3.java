/*
 * Draws a BMI gauge: a dashed 300-degree arc starting at 120 degrees in five colored segments, a
 * dot marking the current position, the clamped value in the center, a "BMI" label above it, a
 * status text below it, and the range ends 12 and 42 beside the arc ends. onSizeChanged must run
 * before onDraw, because it builds the arc box, center and radius that every drawing step uses.
 * setData clamps the value and stores the status, and when asked it maps the value onto a 0..1
 * fraction and animates currentAngle toward it. currentAngle is the state shared between the
 * animator or setCurrentAngle and onDraw, and getLevel turns it back into a segment color for the
 * dot and status text.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle10.R;

public class HealthDataProgressBar3 extends View {
    /**
     * Color fields hold resource ids, not ARGB values; each is resolved with
     * ContextCompat.getColor when a paint is built or recolored.
     */
    private int totalColor = R.color.color_e6e6e6;
    private int strokeWidth = CompDeviceInfoUtils.dipToPx(10);
    /**
     * Set in onSizeChanged as half the arc box width; the dot and both range labels are placed on
     * this radius.
     */
    private float totalCircleRadiu;// 整圆的半径

    private int proColor = R.color.color_2ac77d;
    private int proCircleRadiu = CompDeviceInfoUtils.dipToPx(10);

    private RectF totalRect;// 画圆弧的矩形

    // 绘制圆心点的坐标
    private float centerX;
    private float centerY;

    private Paint totalPaint;

    private Paint proCPaint;

    private Paint textPaint;

    // 当前进度的圆心点坐标
    private float proCX;
    private float proCY;

    private int cTxtColor = R.color.color_313131;
    private int uTxtColor = R.color.color_828282;

    private Paint cTxtPaint;
    private Paint unitPaint;

    private String bTxtValue = "正常";
    private Paint bTxtPaint;
    private int level1Color = R.color.color_44d8e3;
    private int level5Color = R.color.color_ff6a49;

    private float startAngle = 120;// 开始的角度
    private float sweepAngle = 300;// 占总共的角度
    private float padding = 20;// 外框距离View边缘的距离
    /**
     * Written by setCurrentAngle and the animator and read by onDraw; both writers cap it at
     * sweepAngle - 4 = 296.
     */
    private float currentAngle = 0;// 当前角度
    private float bmiValue = 0;// 当前BMI值
    private Paint tTxtPaint;
    private String topTextValue = "BMI";
    /**
     * The range 12..42 spans exactly 30 units, which is why setData divides by 30 and drawTotalPro
     * cuts the sweep in thirtieths.
     */
    private int bmiMax = 42;
    private int bmiMin = 12;

    public HealthDataProgressBar3(Context context) {
        this(context, null);
    }

    public HealthDataProgressBar3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthDataProgressBar3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Draws five consecutive arcs in the same box, recoloring totalPaint before each one; with a
     * 300-degree sweep they are 65, 64.9, 30.1 and 40 degrees. On the 12..42 scale the boundaries
     * fall at 18.5, 24.99, 28 and 32.
     */
    private void drawTotalPro(Canvas canvas) {
        // 1级
        float startTotalAngle = startAngle;
        float sweepTotalAnagle1 = sweepAngle * 6.5f / 30;
        totalPaint.setColor(getProColor(1));
        canvas.drawArc(totalRect, startTotalAngle, sweepTotalAnagle1, false, totalPaint);

        // 2级
        startTotalAngle += sweepTotalAnagle1;
        float sweepTotalAnagle2 = sweepAngle * 6.49f / 30;
        totalPaint.setColor(getProColor(2));
        canvas.drawArc(totalRect, startTotalAngle, sweepTotalAnagle2, false, totalPaint);

        // 3级
        startTotalAngle += sweepTotalAnagle2;
        float sweepTotalAnagle3 = sweepAngle * 3.0100002f / 30;
        totalPaint.setColor(getProColor(3));
        canvas.drawArc(totalRect, startTotalAngle, sweepTotalAnagle3, false, totalPaint);

        // 4级
        startTotalAngle += sweepTotalAnagle3;
        float sweepTotalAnagle4 = sweepAngle * 4 / 30;
        totalPaint.setColor(getProColor(4));
        canvas.drawArc(totalRect, startTotalAngle, sweepTotalAnagle4, false, totalPaint);

        // 5级
        startTotalAngle += sweepTotalAnagle4;
        // The last segment takes whatever is left (300 - 200 = 100 degrees), so the five pieces
        // always add up to sweepAngle exactly.
        float sweepTotalAnagle5 = sweepAngle - (startTotalAngle - startAngle);
        totalPaint.setColor(getProColor(5));
        canvas.drawArc(totalRect, startTotalAngle, sweepTotalAnagle5, false, totalPaint);
    }

    // 各级上限占总进度的比例，与drawTotalPro中的分段一致
    private int getLevel(float percent) {
        // Cumulative upper bounds are 0.2167, 0.4330, 0.5333 and 0.6667, each inclusive; for
        // example 0.3 returns 2, 0.5 returns 3, and anything above 0.6667 returns 5.
        float l1 = 0.21666667f;
        float l2 = l1 + 0.21633333f;
        float l3 = l2 + 0.10033334f;
        float l4 = l3 + 0.13333334f;

        if ((percent >= 0) && (percent <= l1)) {
            return 1;
        }else if ((percent > l1) && (percent <= l2)) {
            return 2;
        }else if ((percent > l2 / 30) && (percent <= l3)) {
            return 3;
        }else if ((percent > l3) && (percent <= l4 )) {
            return 4;
        }else {
            return 5;
        }


    }

    /**
     * The color follows the dot's current position rather than bmiValue, so during an animation
     * the dot and status text change color as they sweep through the segments.
     */
    private int getLevelColor() {
        int level = getLevel(currentAngle / sweepAngle);
        return getProColor(level);
    }

    /**
     * A level outside 1..5 keeps the default, which is the same color as level 1.
     */
    private int getProColor(int level) {
        int colorId = R.color.color_44d8e3;
        switch (level) {
            case 1:
                colorId = R.color.color_44d8e3;
                break;
            case 2:
                colorId = R.color.color_2ac77d;
                break;
            case 3:
                colorId = R.color.color_ffd208;
                break;
            case 4:
                colorId = R.color.color_ffa155;
                break;
            case 5:
                colorId = R.color.color_ff6a49;
                break;
        }
        return ContextCompat.getColor(getContext(), colorId);
    }

    private void initView() {

        totalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        totalPaint.setColor(ContextCompat.getColor(getContext(), totalColor));
        totalPaint.setStrokeWidth(strokeWidth);
        totalPaint.setStyle(Paint.Style.STROKE);
        // Draws 4px dashes with 10px gaps, with the pattern offset by 10px, so the background arc
        // appears as a row of ticks.
        totalPaint.setPathEffect(new DashPathEffect(new float[]{4, 10}, 10));

        Paint proPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        proPaint.setColor(ContextCompat.getColor(getContext(), proColor));
        proPaint.setStrokeWidth(strokeWidth);
        proPaint.setStrokeCap(Paint.Cap.ROUND);
        proPaint.setStyle(Paint.Style.STROKE);

        proCPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        proCPaint.setColor(ContextCompat.getColor(getContext(), proColor));
        proCPaint.setStrokeWidth(strokeWidth);
        proCPaint.setStyle(Paint.Style.FILL);

        // 进度显示文本
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(CompDeviceInfoUtils.spTopx(13));

        cTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cTxtPaint.setColor(ContextCompat.getColor(getContext(), cTxtColor));
        cTxtPaint.setStyle(Paint.Style.FILL);
        cTxtPaint.setTextAlign(Paint.Align.CENTER);
        cTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(50));
        // Typeface.createFromAsset throws if the font asset cannot be loaded, so the view fails
        // during construction in that case.
        Typeface mTypeface2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/impact.ttf");
        cTxtPaint.setTypeface(mTypeface2);

        tTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tTxtPaint.setColor(ContextCompat.getColor(getContext(), cTxtColor));
        tTxtPaint.setStyle(Paint.Style.FILL);
        tTxtPaint.setTextAlign(Paint.Align.CENTER);
        tTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(17));

        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setColor(ContextCompat.getColor(getContext(), uTxtColor));
        unitPaint.setStyle(Paint.Style.FILL);
        unitPaint.setTextAlign(Paint.Align.LEFT);
        unitPaint.setTextSize(CompDeviceInfoUtils.spTopx(24));

        bTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bTxtPaint.setColor(ContextCompat.getColor(getContext(), proColor));
        bTxtPaint.setStyle(Paint.Style.FILL);
        bTxtPaint.setTextAlign(Paint.Align.CENTER);
        bTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(17));
    }

    /**
     * Each call starts a new 2000 ms animation from 0 up to percent, rather than from the dot's
     * current position.
     */
    private void startAnimation(float percent) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, percent);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                currentAngle = value * sweepAngle;
                // Caps the dot 4 degrees short of the arc end, even at percent 1.
                currentAngle = Math.min(currentAngle, sweepAngle - 4);
                // postInvalidate schedules a redraw and may be called from any thread.
                postInvalidate();

            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawTotalPro(canvas);

        // 绘制当前刻度圆点
        proCX = centerX + (float) (totalCircleRadiu * Math.cos((float) (Math.PI * (startAngle + currentAngle) / 180)));
        proCY = centerY + (float) (totalCircleRadiu * Math.sin((float) (Math.PI * (startAngle + currentAngle) / 180)));

        proCPaint.setColor(getLevelColor());
        canvas.drawCircle(proCX, proCY, proCircleRadiu, proCPaint);

        Rect textRect = new Rect();
        String currentTxtValue = String.valueOf(bmiValue);
        // Measures the value string, for example "22.0" from String.valueOf(float), so it can be
        // centered vertically.
        cTxtPaint.getTextBounds(currentTxtValue, 0, currentTxtValue.length(), textRect);
        int cTxtHeight = textRect.bottom - textRect.top;
        // drawText positions by baseline, so adding half the text height moves the glyphs' middle
        // onto centerY; the integer division drops half a pixel on odd heights.
        canvas.drawText(currentTxtValue, centerX, centerY + cTxtHeight / 2, cTxtPaint);

        // Reuses textRect; cTxtHeight was already copied out, so overwriting the rectangle is
        // harmless.
        tTxtPaint.getTextBounds(topTextValue, 0, topTextValue.length(), textRect);
        int tTxtHeight = textRect.bottom - textRect.top;
        // Places the title's middle 20sp above the top of the value text.
        canvas.drawText(topTextValue, centerX, centerY - cTxtHeight / 2 - CompDeviceInfoUtils.spTopx(20) - tTxtHeight / 2, tTxtPaint);

        Rect levelRect = new Rect();
        bTxtPaint.setColor(getLevelColor());

        bTxtPaint.getTextBounds(bTxtValue, 0, bTxtValue.length(), levelRect);
        // Places the status baseline one status-text height plus 17sp below the bottom of the
        // value text.
        canvas.drawText(bTxtValue, centerX, centerY + cTxtHeight / 2 + (levelRect.bottom - levelRect.top) + CompDeviceInfoUtils.spTopx(17), bTxtPaint);

        // Puts the minimum label on the circle 8 degrees before the arc start, at 112 degrees, in
        // the level 1 color.
        float sx = centerX + (float) (totalCircleRadiu * Math.cos((float) (Math.PI * (startAngle - 8) / 180)));
        float sy = centerY + (float) (totalCircleRadiu * Math.sin((float) (Math.PI * (startAngle - 8) / 180)));
        bTxtPaint.setColor(ContextCompat.getColor(getContext(), level1Color));
        canvas.drawText(String.valueOf(bmiMin), sx, sy, bTxtPaint);


        // Puts the maximum label 8 degrees past the arc end, at 428 degrees (68 degrees), in the
        // level 5 color.
        float ex = centerX + (float) (totalCircleRadiu * Math.cos((float) (Math.PI * (startAngle + sweepAngle + 8) / 180)));
        float ey = centerY + (float) (totalCircleRadiu * Math.sin((float) (Math.PI * (startAngle + sweepAngle + 8) / 180)));
        bTxtPaint.setColor(ContextCompat.getColor(getContext(), level5Color));
        canvas.drawText(String.valueOf(bmiMax), ex, ey, bTxtPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc box is a square sized from the height alone; w is ignored. The padding of 20 is
        // converted as dp on every side, so a 300px height with 20dp = 40px gives a radius of
        // 110px.
        float totalLeft = CompDeviceInfoUtils.dipToPx(padding);
        float totalTop = CompDeviceInfoUtils.dipToPx(padding);
        float totalRight = h - CompDeviceInfoUtils.dipToPx(padding);
        float totalBottom = h - CompDeviceInfoUtils.dipToPx(padding);
        totalRect = new RectF(totalLeft, totalTop, totalRight, totalBottom);
        centerX = (totalLeft + totalRight) / 2;
        centerY = (totalTop + totalBottom) / 2;
        totalCircleRadiu = (totalRight - totalLeft) / 2;
    }

    public void setCurrentAngle(float percent, boolean anim) {
        // Caps percent at 1 only; the lower end is left unchanged.
        percent = Math.min(percent, 1);
        if (anim)
            startAnimation(percent);
        else {
            currentAngle = percent * sweepAngle;
            currentAngle = Math.min(currentAngle, sweepAngle - 4);
            postInvalidate();
        }
    }

    public void setData(float bmiValues, String bmiStatus, boolean is12hour, boolean startAnim) {
        // Clamps the value into 12..42. The arc position is updated, and a redraw requested, only
        // when startAnim is true; otherwise only the stored text values change.
        float tmpValues = Math.max((Math.min(bmiValues, bmiMax)), bmiMin);
        this.bmiValue = tmpValues;
        this.bTxtValue = bmiStatus;
        if (startAnim) {
            // For example, 22 gives (22 - 12) / 30 = 0.333, which is 100 degrees and segment 2.
            setCurrentAngle((tmpValues - bmiMin) / 30, true);
        }
    }
}
