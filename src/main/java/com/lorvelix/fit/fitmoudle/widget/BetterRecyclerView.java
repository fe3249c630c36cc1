/*
 * Keeps a RecyclerView from taking a gesture that mainly runs along an axis it cannot scroll, so a
 * nested view scrolling the other way can keep it. It records where the tracked pointer went down.
 * On each move before dragging starts, it intercepts only once the movement passes the touch slop
 * along a scrollable axis. mTouchSlop stays in step with the slop constant chosen through
 * setScrollingTouchSlop.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/*
 * 同时上下滑动的时候,会只触发一个方向的上下滑动事件
 */
public class BetterRecyclerView extends RecyclerView{

    private static final int INVALID_POINTER = -1;
    private int mScrollPointerId = INVALID_POINTER;// 触发滚动的手指的索引 初始时设置为无效
    private int mTouchSlop;// 触发移动事件的最小距离
    private int mInitialTouchX;// 某一次触摸事件开始时的x坐标
    private int mInitialTouchY;// 某一次触摸事件开始时的y坐标

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();// 获取touchslop
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                // Adding 0.5 and truncating rounds a non-negative coordinate to the nearest pixel,
                // so 10.6 becomes 11.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                // 让recyclerview自身可以正常处理
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:// 有其他手指触摸
                // A new finger becomes the tracked pointer, and its touch point becomes the origin
                // for dx and dy.
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE:// 处理move事件
                // Moves with no tracked pointer, or that do not start a scroll, return false
                // without reaching super, because of this early return and the && short-circuit at
                // the end.
                final int index = e.findPointerIndex(mScrollPointerId);
                if (index < 0) return false;// 对应的手指已经离开屏幕

                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);

                if (getScrollState() == SCROLL_STATE_DRAGGING) {// 如果已经在拖动,则执行默认的方式
                    return super.onInterceptTouchEvent(e);
                }

                // For a vertical-only list with slop 8, dx 30 and dy 10 skip the horizontal check.
                // In the vertical check, 10 passes the slop but is less than 30 and there is no
                // horizontal scrolling, so nothing is intercepted and a horizontally scrolling
                // child keeps the move. If both axes scroll, passing the slop on either axis is
                // enough.
                boolean startScroll = false;// 当前触发的是否准备开始滚动

                final int dx = x - mInitialTouchX;// x方向的距离
                final int dy = y - mInitialTouchY;// y方向的距离
                // A layout manager must already be set, since it is used here without a null
                // check.
                final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();// 横向可以滚动
                final boolean canScrollVertically = getLayoutManager().canScrollVertically();// 纵向可以滚动

                // x横向
                if (canScrollHorizontally && Math.abs(dx) > mTouchSlop) {
                    // x方向的距离较大,以x方向为准,否则以y方向为准
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        startScroll = true;
                    } else if (canScrollVertically) {
                        startScroll = true;
                    }
                }
                // y纵向
                if (canScrollVertically && Math.abs(dy) > mTouchSlop) {
                    if (Math.abs(dy) >= Math.abs(dx)) {
                        startScroll = true;
                    } else if (canScrollHorizontally) {
                        startScroll = true;
                    }
                }
                // 允许进行向上或者向下滚动,而且当前拦截的进行的事件为recyclerview自身可以正常处理的
                return startScroll && super.onInterceptTouchEvent(e);
        }

        // Up, cancel, pointer-up and any other action go straight to the default handling.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Only the two known constants update mTouchSlop; any other value keeps the previous slop.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = vc.getScaledPagingTouchSlop();
                break;
        }
    }
}
