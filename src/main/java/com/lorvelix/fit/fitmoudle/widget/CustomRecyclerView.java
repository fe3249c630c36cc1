/*
 * Adds a load-more hook to RecyclerView. setOnRScrollListener stores a callback and attaches one
 * scroll listener. On each scroll, that listener records the last visible adapter position. When
 * scrolling settles to idle with that position at or past the final item, the callback fires. The
 * detected layout manager type and the per-span buffer sit in fields shared across listener
 * installs.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class CustomRecyclerView extends RecyclerView{
    /**
     * Set on the first onScrolled and never reset, so later setOnRScrollListener calls reuse it.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    private int lastVisibleItemPosition;
    /**
     * Holds one slot per span for staggered layouts and is allocated lazily in onScrolled.
     */
    private int[] lastPositions;
    public OnLoadMoreListener listener;
    private OnScrollListener loadMoreScrollListener;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    //找出最后一个item的位置
    private int findMax(int[] lastPositions) {
        // Reads index 0 first, so the array must hold at least one entry. With spans reporting 7
        // and 9, the result is 9.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    //提供给外部调用的方法
    public void setOnRScrollListener(OnLoadMoreListener listener){
        this.listener = listener;
        // Removing the earlier listener stops repeated calls from stacking scroll listeners that
        // would each fire onLoadMore.
        if (loadMoreScrollListener != null) {
            removeOnScrollListener(loadMoreScrollListener);
        }
        loadMoreScrollListener = new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // getChildCount counts attached child views, not adapter items. Zero means nothing
                // is laid out, so loading is skipped.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                // lastVisibleItemPosition comes from the latest onScrolled, so a list that never
                // scrolled still holds 0. With 20 items, a last visible position of 19 or more
                // triggers loading once scrolling stops.
                if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                    // Reads the field rather than the parameter, so the listener passed most
                    // recently is the one notified.
                    CustomRecyclerView.this.listener.onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // The type is cached on the first scroll. A layout manager set later is still cast
                // by the cached type.
                if (layoutManagerType == null) {//判断一次 LayoutManager的类型
                    // GridLayoutManager is a subclass of LinearLayoutManager, so grid managers are
                    // classed as LINEAR here and use the linear lookup.
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
                        // Thrown from a scroll callback when the layout manager is neither
                        // linear-based nor staggered.
                        throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                    }
                }
                switch (layoutManagerType) {
                    case LINEAR:
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case GRID:
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case STAGGERED_GRID:
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)layoutManager;
                        if (lastPositions == null) {
                            // Sized once from the span count at first use; it is not resized if
                            // the span count changes.
                            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        // Fills one last-visible position per span, and the furthest of them
                        // stands for the whole list.
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = findMax(lastPositions);
                    break;
                }
            }
        };
        // Added next to any other scroll listeners on this view without replacing them.
        addOnScrollListener(loadMoreScrollListener);
    }


    //得到列表已滚动到了最后一个item
    public interface OnLoadMoreListener{
        void onLoadMore();
    }

    //枚举，三种不同的布局形式
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }
}
