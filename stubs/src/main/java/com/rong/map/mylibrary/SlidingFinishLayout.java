// Stand-in for the sliding-finish layout library (com.rong.map, not served): a RelativeLayout whose content follows a
// swipe to the right; let go past a third of its width, it slides out and tells its OnSlidingFinishListener.
package com.rong.map.mylibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * On ACTION_DOWN, onInterceptTouchEvent records the touch point and whether it falls inside
 * touchView. It claims the gesture once a move goes right by more than the touch slop and more
 * than it goes vertically. onTouchEvent then scrolls the content by minus that distance. On
 * release past a third of the width, slideTo animates for 200 ms to minus the width and calls the
 * listener once the animation reaches fraction 1; otherwise the content animates back to 0.
 */
public class SlidingFinishLayout extends RelativeLayout {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final Paint shadowPaint = new Paint();
    private OnSlidingFinishListener onSlidingFinishListener;
    private View touchView;
    private boolean bgShadow;
    private boolean tracking;
    private boolean sliding;
    private float downX, downY;

    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener onSlidingFinishListener) {
        this.onSlidingFinishListener = onSlidingFinishListener;
    }

    // A swipe may start only over this view (null: anywhere in the layout).
    public void setTouchView(View touchView) {
        this.touchView = touchView;
    }

    // Draws a shadow at the content's left edge while it slides.
    public void setBgShadow(boolean bgShadow) {
        this.bgShadow = bgShadow;
        setWillNotDraw(!bgShadow);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                Rect rect = new Rect();
                tracking = touchView == null || (touchView.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY()));
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (tracking && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) sliding = true;
                break;
        }
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(event);
            return tracking;
        }
        if (!tracking) return false;
        float dx = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!sliding) onInterceptTouchEvent(event);
                if (sliding) scrollTo((int) -dx, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean finish = sliding && event.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f;
                slideTo(finish ? -getWidth() : 0, finish);
                tracking = sliding = false;
                break;
        }
        return true;
    }

    private void slideTo(int x, final boolean finish) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
                if (finish && animation.getAnimatedFraction() == 1f && onSlidingFinishListener != null)
                    onSlidingFinishListener.onSlidingFinish();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bgShadow && getScrollX() < 0) {
            float w = 16 * getResources().getDisplayMetrics().density;
            shadowPaint.setShader(new LinearGradient(-w, 0, 0, 0, 0x00000000, 0x44000000, Shader.TileMode.CLAMP));
            canvas.drawRect(-w, 0, 0, getHeight(), shadowPaint);
        }
    }

    public interface OnSlidingFinishListener {
        void onSlidingFinish();
    }
}
