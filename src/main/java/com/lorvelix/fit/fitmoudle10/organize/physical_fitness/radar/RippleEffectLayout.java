/*
 * Once start is called, draws three rings that grow from the centre and fade out, looping every
 * 2000 ms, behind the child views. A ValueAnimator writes the shared phase into fraction and
 * triggers a redraw, and onDraw works out each ring's radius and alpha from that phase.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness.radar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.radar.util.RandomColor;

/**
 * 搜索体脂秤时的雷达波纹: start 后从中心不断向外扩散的圆环
 */
public class RippleEffectLayout extends RelativeLayout {
    private static final int RIPPLE_COUNT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public RippleEffectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this call the rings would never be drawn.
        setWillNotDraw(false);
        // The ring colour is picked once per instance.
        paint.setColor(new RandomColor().randomColor());
    }

    public void start() {
        // Repeated calls are ignored while an animator exists.
        if (animator != null)
            return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null)
            animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null)
            return;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Rings are a third of a cycle apart. At fraction 0.5 their phases are 0.5, 0.83 and
            // 0.17, giving alpha values of 127, 42 and 212 and radii of those fractions of
            // maxRadius.
            float f = (fraction + (float) i / RIPPLE_COUNT) % 1f;
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        }
    }
}
