/*
 * Draws a circular weight gauge: a 300-degree track starting at 120 degrees, a progress arc over
 * it, a filled ball at the arc's end showing the percentage, the weight and unit in the centre, a
 * label above it and target text at the bottom. setData turns the current, target and start
 * weights into a progress fraction. setCurrentAngle either sets currentAngle and percentValue
 * directly or animates them, and onDraw reads those fields. onSizeChanged must run before onDraw,
 * because it builds totalRect, the centre and the radius.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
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
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle10.R;

public class HealthDataProgressBar2 extends View {
    // 底层仪表盘画笔
    private Paint totalPaint;
    // 进度画笔
    private Paint proPaint;
    // 中间进度圆圈
    private Paint proCPaint;
    // 进度内文本内容圆
    private Paint textPaint;
    // 中间体重文本
    private Paint cTxtPaint;
    // 上面的文本
    private Paint tTxtPaint;
    // 底部文本
    private Paint bTxtPaint;
    // 单位文本
    private Paint unitPaint;
    // 弧线的画笔宽度
    private int strokeWidth;
    // 弧线的颜色
    private int totalColor = R.color.color_e6e6e6;
    // 进度的颜色
    private int proColor;
    // 上面文本内容颜色
    private int cTxtColor;
    // 单位文本内容颜色
    private int uTxtColor;
    // 单位文本内容
    private String uTxtValue = "kg";
    // 底部文本内容
    private String bTxtValue = "目标体重";
    // 底部文本内容
    private String targetValue = "0.0kg";
    // 弧形的矩阵区域
    private RectF totalRect;
    // 开始的角度
    private float startAngle = 120;
    // 需要画多少角度
    private float sweepAngle = 300;
    // 可以通过修改padding值改变圆弧的位置
    private float padding = 20;
    // 当前的角度
    private float currentAngle = 0;
    // 圆心点X
    private float centerX;
    // 圆心点Y
    private float centerY;
    // 小球中点X
    private float proCX;
    // 小球中点Y
    private float proCY;
    // 进度小球半径
    private int proCircleRadiu = CompDeviceInfoUtils.dipToPx(18);
    // 進捗値
    private int percentValue = 0;
    // 体重
    private String newestWeight = "0.0";
    // 圆环的半径
    private float totalCircleRadiu;
    // 上面文本内容
    private String topTextValue = "最新体重";

    /**
     * The code-only constructor passes null attributes and the attribute constructor passes style
     * 0, so every path ends in the three-argument constructor's setup.
     */
    public HealthDataProgressBar2(Context context) {
        this(context, null);
    }

    public HealthDataProgressBar2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The stroke width and the colour resource IDs are set before initView because initView
     * resolves them into paints; calling it earlier would resolve resource ID 0.
     */
    public HealthDataProgressBar2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = CompDeviceInfoUtils.dipToPx(8);
        proColor = R.color.color_ffd208;
        cTxtColor = R.color.color_313131;
        uTxtColor = R.color.color_828282;
        initView();
    }

    /**
     * Builds the eight paints once; the colour fields hold resource IDs resolved here through
     * ContextCompat, so changing a colour field later has no effect unless initView runs again.
     */
    private void initView() {
        // 底层仪表盘画笔
        totalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        totalPaint.setColor(ContextCompat.getColor(getContext(), totalColor));
        totalPaint.setStrokeWidth(strokeWidth);
        // Round caps make both ends of the track and the progress arc rounded, reaching half a
        // stroke width past their end angles.
        totalPaint.setStrokeCap(Paint.Cap.ROUND);
        totalPaint.setStyle(Paint.Style.STROKE);
        // 进度画笔
        proPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        proPaint.setColor(ContextCompat.getColor(getContext(), proColor));
        proPaint.setStrokeWidth(strokeWidth);
        proPaint.setStrokeCap(Paint.Cap.ROUND);
        proPaint.setStyle(Paint.Style.STROKE);
        // 中间时刻小圈画笔
        proCPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        proCPaint.setColor(ContextCompat.getColor(getContext(), proColor));
        proCPaint.setStrokeWidth(strokeWidth);
        proCPaint.setStyle(Paint.Style.FILL);
        // 中间时刻文本
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(CompDeviceInfoUtils.spTopx(13));
        // 中间体重文本
        cTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cTxtPaint.setColor(ContextCompat.getColor(getContext(), cTxtColor));
        cTxtPaint.setStyle(Paint.Style.FILL);
        cTxtPaint.setTextAlign(Paint.Align.CENTER);
        cTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(50));
        // The typeface is loaded from assets each time the view is constructed.
        cTxtPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/impact.ttf"));
        // 上面文本
        tTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tTxtPaint.setColor(ContextCompat.getColor(getContext(), cTxtColor));
        tTxtPaint.setStyle(Paint.Style.FILL);
        tTxtPaint.setTextAlign(Paint.Align.CENTER);
        tTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(17));
        // 单位文本
        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setColor(ContextCompat.getColor(getContext(), uTxtColor));
        unitPaint.setStyle(Paint.Style.FILL);
        // Left alignment lets the unit start at the computed x just right of the weight, unlike
        // the other centred text paints.
        unitPaint.setTextAlign(Paint.Align.LEFT);
        unitPaint.setTextSize(CompDeviceInfoUtils.spTopx(24));
        // 底部文本
        bTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bTxtPaint.setColor(ContextCompat.getColor(getContext(), cTxtColor));
        bTxtPaint.setStyle(Paint.Style.FILL);
        bTxtPaint.setTextAlign(Paint.Align.CENTER);
        bTxtPaint.setTypeface(Typeface.DEFAULT_BOLD);
        bTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(15));
    }

    /**
     * Animates from 0 to the target fraction over 2000 ms with fast-out-slow-in easing, so every
     * animated update restarts from an empty arc whatever was shown before.
     */
    private void startAnimation(float targetProgress) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, targetProgress);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // 按进度计算当前角度
                currentAngle = progress * sweepAngle;
                // Truncates to a whole percent; for example, progress 0.456 gives 45 while the
                // angle becomes 136.8 degrees.
                percentValue = (int)(progress * 100);
                LogUtils.d("currentAngle:", String.valueOf(currentAngle));
                // Schedules onDraw so each animation frame is repainted.
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * Paints in layer order: track, progress arc, ball, ball text, weight, unit, top label, then
     * the two bottom lines. One Rect is reused for every text measurement, so each bound must be
     * read before the next getTextBounds overwrites it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画圆环
        canvas.drawArc(totalRect, startAngle, sweepAngle, false, totalPaint);
        // 画进度
        canvas.drawArc(totalRect, startAngle, currentAngle, false, proPaint);
        // 中间圈圈
        proCX = centerX + (float) (Math.cos((float) (Math.PI * (startAngle + currentAngle) / 180)) * totalCircleRadiu);
        // The ball centre lies on the arc at startAngle plus currentAngle, converted to radians;
        // canvas angles grow clockwise and y grows downward. For example, progress 0.5 gives 120 +
        // 150 = 270 degrees, so cos is 0 and sin is -1, which puts the ball at the top centre.
        proCY = centerY + (float) (Math.sin((float) (Math.PI * (startAngle + currentAngle) / 180)) * totalCircleRadiu);
        canvas.drawCircle(proCX, proCY, proCircleRadiu, proCPaint);
        // 中间圈圈文本
        Rect mRect1 = new Rect();
        String text = String.format("%d%%",percentValue);
        textPaint.getTextBounds(text, 0, text.length(), mRect1);
        // 计算文本高度
        int textHeight = mRect1.bottom - mRect1.top;
        // drawText's y is the baseline, so adding half the text height to the ball's centre
        // roughly centres the percentage vertically in the ball.
        canvas.drawText(text, proCX , proCY + textHeight / 2, textPaint);
        // 体重文本
        cTxtPaint.getTextBounds(newestWeight, 0, newestWeight.length(), mRect1);
        // 计算文本高度
        int textHeight2 = mRect1.bottom - mRect1.top;
        canvas.drawText(newestWeight, centerX , centerY + textHeight2 / 2, cTxtPaint);
        // 单位文本
        // 计算文本宽度
        int textWidth = (mRect1.right - mRect1.left) / 2;
        // Uses half the weight text's measured width so the unit starts past the right edge of the
        // centred weight, then adds an 8sp gap.
        int uX = (int) (centerX + textWidth);
        uX += CompDeviceInfoUtils.spTopx(8);
        unitPaint.getTextBounds(uTxtValue, 0, uTxtValue.length(), mRect1);
        // The unit shares the weight's baseline so the number and the unit sit on one line.
        canvas.drawText(uTxtValue, uX , centerY + textHeight2 / 2, unitPaint);
        // 上面文本
        tTxtPaint.getTextBounds(topTextValue, 0, topTextValue.length(), mRect1);
        // The top label's baseline sits half the weight height above the centre, then a further
        // 20sp, then half the label's own height.
        canvas.drawText(topTextValue, centerX , centerY - textHeight2 / 2 - CompDeviceInfoUtils.spTopx(20) - (mRect1.bottom - mRect1.top)/2, tTxtPaint);
        // 底部文本1
        canvas.drawText(targetValue, centerX , totalRect.bottom, bTxtPaint);
        // The target is measured after it is drawn so the bottom label can sit 1.5 text heights
        // above it; a 30px-tall target puts that baseline 45px above the rect bottom.
        bTxtPaint.getTextBounds(targetValue, 0, targetValue.length(), mRect1);
        // 底部文本2
        canvas.drawText(bTxtValue, centerX , totalRect.bottom - 3 * (mRect1.bottom - mRect1.top)/ 2, bTxtPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rect is inset by padding (20, converted as dip), and both right and bottom come from
        // h alone, so the gauge is a square anchored at the left and w is ignored. If padding
        // converts to 60px with h = 600, the rect spans 60 to 540, the centre is (300, 300) and
        // the radius is 240.
        float left = CompDeviceInfoUtils.dipToPx(padding);
        float top = CompDeviceInfoUtils.dipToPx(padding);
        float right = h - CompDeviceInfoUtils.dipToPx(padding);
        float bottom = h - CompDeviceInfoUtils.dipToPx(padding);
        totalRect = new RectF(left, top, right, bottom);
        centerX = (left + right)/2;
        centerY = (top + bottom)/2;
        // The radius is half the rect width, which is the stroke's centreline, so the ball sits on
        // the middle of the arc stroke.
        totalCircleRadiu = (right - left)/2;
    }

    //Final progress is in range [0.0 : 1.0]
    public void setCurrentAngle(float currentProgress, boolean isAnimate) {
        // Only the upper end is capped, so the arc never passes sweepAngle; overshooting fractions
        // from setData become 1.0.
        currentProgress = Math.min(currentProgress, 1.0f);
        if (isAnimate) {
            startAnimation(currentProgress);
        } else {
            // The non-animated path sets the same two fields the animator updates, then redraws
            // once.
            currentAngle = currentProgress * sweepAngle;
            percentValue = (int)(currentProgress * 100);
            postInvalidate();
        }
    }

    /**
     * Progress is the distance moved from start toward target divided by the total distance, and
     * any zero weight gives 0. With start 80, target 60 and current 70, the result is 10/20 = 0.5,
     * or 150 degrees and 50%. A current of 55 gives 1.25, which setCurrentAngle caps at 1.0.
     */
    public void setData(float weightVal, float targetWeight, float startWeight, boolean isAnimate) {
        newestWeight = String.valueOf(weightVal);
        targetValue = targetWeight + "kg";
        if (weightVal != 0 && targetWeight != 0 && startWeight != 0) {
            // Equal weights count as complete, and the start-equals-target check also keeps the
            // divisions below from dividing by zero.
            if (weightVal == targetWeight || startWeight == targetWeight) {
                setCurrentAngle(1.0f, isAnimate);
            } else if (startWeight < targetWeight){
                // For a gaining goal, only weight above the start counts; a current weight at or
                // below the start shows 0.
                if (weightVal > startWeight){
                    setCurrentAngle(Math.abs(weightVal - startWeight)/Math.abs(startWeight - targetWeight), isAnimate);
                } else {
                    setCurrentAngle(0.0f, isAnimate);
                }
            } else {
                // For a losing goal the rule is mirrored: only weight below the start counts as
                // progress.
                if (weightVal < startWeight){
                    setCurrentAngle(Math.abs(weightVal - startWeight)/Math.abs(startWeight - targetWeight), isAnimate);
                } else {
                    setCurrentAngle(0.0f, isAnimate);
                }
            }
        } else {
            setCurrentAngle(0.0f, isAnimate);
        }
    }
}
