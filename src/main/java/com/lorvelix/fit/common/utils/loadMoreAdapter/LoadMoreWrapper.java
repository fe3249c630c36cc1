/*
 * Connects a LoadMoreAdapter to a RecyclerView and calls the listener once each time scrolling
 * reaches the last row. A loading flag blocks repeated calls until the adapter reports onChanged.
 * LoadMoreAdapter emits onChanged for every change in its wrapped data. The setters change the
 * footer flags and refresh the list.
 */
package com.lorvelix.fit.common.utils.loadMoreAdapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 给RecyclerView加上拉加载更多: 滑到底部条目时通知listener
 */
public class LoadMoreWrapper {
    private final LoadMoreAdapter adapter;
    private final OnLoadMoreWarpperListener listener;
    /**
     * Set when onLoadMore fires and cleared by the next onChanged, so one scroll to the end
     * triggers one load.
     */
    private boolean loading;

    public interface OnLoadMoreWarpperListener {
        void onLoadMore();
    }

    public LoadMoreWrapper(LoadMoreAdapter adapter, OnLoadMoreWarpperListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        // 数据变化说明上一次加载已结束
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loading = false;
            }
        });
    }

    public void into(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, can
                // report the last visible position here; other managers never trigger loads.
                if (!adapter.loadMoreEnabled || loading || !(manager instanceof LinearLayoutManager)) return;
                // getItemCount includes the footer. With 20 items plus the footer it is 21, so the
                // load fires once position 20, the footer, is visible.
                if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLoadMoreEnabled(boolean enabled) {
        adapter.loadMoreEnabled = enabled;
        // notifyDataSetChanged also reaches the onChanged observer, so changing a flag resets the
        // loading flag too.
        adapter.notifyDataSetChanged();
    }

    public void setShowNoMoreEnabled(boolean enabled) {
        adapter.showNoMoreEnabled = enabled;
        adapter.notifyDataSetChanged();
    }
}
