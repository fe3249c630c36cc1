/*
 * onInterceptTouchEvent takes over a gesture once the finger moves down more than the touch slop
 * while the content cannot scroll up. onTouchEvent then turns the finger distance into mDragOffset
 * and requests a layout. onLayout puts the header just above that offset and the content at it. On
 * release, an offset of at least the header's height calls setRefreshing(true). That call holds
 * the offset at the header height and notifies the header and the listener, and
 * setRefreshing(false) lets the header retract. The footer is laid out below the visible area, and
 * load-more runs only through setLoadingMore.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.lorvelix.fit.fitmoudle.R;

/**
 * 下拉刷新布局：子视图 swipe_refresh_header（刷新头）、swipe_target（内容）、swipe_load_more_footer（加载更多尾）。
 * 内容到顶后下拉，拉过刷新头高度松手即开始刷新；setRefreshing(true) 同样开始刷新并通知 OnRefreshListener。
 */
public class SwipeToLoadLayout extends ViewGroup {
    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mDragging;
    private int mDragOffset;
    private float mDownY;
    /**
     * The platform's scaled touch slop, the distance a finger must move before it counts as a
     * drag.
     */
    private final int mTouchSlop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findViewById(R.id.swipe_refresh_header);
        mTargetView = findViewById(R.id.swipe_target);
        mFooterView = findViewById(R.id.swipe_load_more_footer);
        if (mFooterView != null)
            mFooterView.setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildWithMargins needs MarginLayoutParams on every child; the
        // generateLayoutParams overrides and checkLayoutParams make sure of that.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++)
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int headerHeight = mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
        // With a 120 px header, refreshing puts the header at 0 to 120 and the content at 120. A
        // 60 px drag puts the header at -60 to 60.
        int offset = mRefreshing ? headerHeight : mDragOffset;
        if (mHeaderView != null)
            mHeaderView.layout(0, offset - headerHeight, mHeaderView.getMeasuredWidth(), offset);
        if (mTargetView != null)
            mTargetView.layout(0, offset, mTargetView.getMeasuredWidth(), offset + mTargetView.getMeasuredHeight());
        // The footer starts at the layout's own height, just below its bottom edge.
        if (mFooterView != null)
            mFooterView.layout(0, b - t, mFooterView.getMeasuredWidth(), b - t + mFooterView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No interception while refreshing, while disabled, or when the header or content child is
        // absent.
        if (!mRefreshEnabled || mRefreshing || mHeaderView == null || mTargetView == null)
            return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > mTouchSlop && !mTargetView.canScrollVertically(-1)) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragging)
            return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The offset is half the finger distance, so a 240 px pull gives 120 px. Moving
                // above the start point clamps it at 0.
                mDragOffset = Math.max(0, (int) ((event.getY() - mDownY) / 2));
                if (mHeaderView instanceof SwipeTrigger)
                    ((SwipeTrigger) mHeaderView).onSwipe(mDragOffset, false);
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mHeaderView instanceof SwipeTrigger)
                    ((SwipeTrigger) mHeaderView).onRelease();
                // Compared with the header's height: a 120 px header needs a finger pull of at
                // least 240 px.
                boolean refresh = mDragOffset >= mHeaderView.getHeight();
                // The offset is reset before refreshing, so the content returns to 0 once
                // refreshing ends.
                mDragOffset = 0;
                if (refresh)
                    setRefreshing(true);
                else
                    requestLayout();
                break;
        }
        return true;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    /**
     * true：通知 OnLoadMoreListener 加载更多
     */
    public void setLoadingMore(boolean loadingMore) {
        // Only a true value notifies, and only when load-more is enabled and a listener is set;
        // false does nothing.
        if (loadingMore && mLoadMoreEnabled && mLoadMoreListener != null)
            mLoadMoreListener.onLoadMore();
    }

    public void setRefreshEnabled(boolean enable) {
        this.mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        this.mLoadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * true：显示刷新头并通知 OnRefreshListener；false：结束刷新，刷新头收回
     */
    public void setRefreshing(boolean refreshing) {
        // Setting the current state again returns early, so listeners are not notified twice.
        if (mRefreshing == refreshing)
            return;
        mRefreshing = refreshing;
        SwipeTrigger trigger = mHeaderView instanceof SwipeTrigger ? (SwipeTrigger) mHeaderView : null;
        if (refreshing) {
            // The order is the trigger's onPrepare, then the header's own onRefresh when it is a
            // SwipeRefreshTrigger, then the listener.
            if (trigger != null)
                trigger.onPrepare();
            if (mHeaderView instanceof SwipeRefreshTrigger)
                ((SwipeRefreshTrigger) mHeaderView).onRefresh();
            if (mRefreshListener != null)
                mRefreshListener.onRefresh();
        } else if (trigger != null) {
            // When refreshing ends, the trigger gets complete and then onReset before the layout
            // pulls the header back.
            trigger.complete();
            trigger.onReset();
        }
        requestLayout();
    }

    /**
     * 替换刷新头
     */
    public void setRefreshHeaderView(View headerView) {
        if (mHeaderView != null)
            removeView(mHeaderView);
        mHeaderView = headerView;
        // Index 0 keeps the header behind the other children in drawing order.
        addView(headerView, 0);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
