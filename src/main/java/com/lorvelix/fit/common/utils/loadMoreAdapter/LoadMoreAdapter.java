/*
 * Wraps another RecyclerView adapter and appends one footer row after its items while either flag
 * is set. Positions and view types of real rows pass straight through to the wrapped adapter; only
 * the extra last position gets the footer type. The footer holds a spinner and a text, and binding
 * shows the spinner while loading more is enabled and the text otherwise. Any change in the
 * wrapped adapter triggers a full refresh of this one.
 */
package com.lorvelix.fit.common.utils.loadMoreAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 在原adapter的列表末尾加一个底部条目: 可加载更多时为进度圈, 没有更多时为"没有更多了"
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Negative sentinel view type for the footer; wrapped adapters must not use this value for
     * their own rows.
     */
    private static final int TYPE_FOOTER = -404;
    private final RecyclerView.Adapter adapter;
    /**
     * Package-visible so LoadMoreWrapper can toggle it; true shows the spinner and lets scrolling
     * trigger loads.
     */
    boolean loadMoreEnabled = true;
    /**
     * Keeps the footer with the "no more" text visible even when loading more is disabled.
     */
    boolean showNoMoreEnabled = true;

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // 原adapter的数据变化都刷新整个列表
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    private boolean hasFooter() {
        // With both flags false, no footer row exists and the item count equals the wrapped count.
        return loadMoreEnabled || showNoMoreEnabled;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the wrapped count is the row just past the last real item; with 10
        // items, position 10 is the footer.
        return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        // Both children share the same centered params and overlap; onBindViewHolder relies on the
        // spinner being child 0 and the text being child 1.
        FrameLayout footer = new FrameLayout(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        footer.addView(new ProgressBar(parent.getContext()), params);
        TextView noMore = new TextView(parent.getContext());
        noMore.setText("没有更多了");
        footer.addView(noMore, params);
        // An anonymous subclass is needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            adapter.onBindViewHolder(holder, position);
            return;
        }
        ViewGroup footer = (ViewGroup) holder.itemView;
        // The two lines use opposite conditions, so exactly one of spinner and text is visible.
        footer.getChildAt(0).setVisibility(loadMoreEnabled ? View.VISIBLE : View.GONE);
        footer.getChildAt(1).setVisibility(loadMoreEnabled ? View.GONE : View.VISIBLE);
    }
}
