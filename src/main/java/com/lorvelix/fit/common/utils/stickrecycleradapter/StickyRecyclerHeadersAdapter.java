/*
 * Groups rows under headers: consecutive rows with the same header ID share one header view, which
 * the adapter creates and binds.
 */
package com.lorvelix.fit.common.utils.stickrecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 列表分组头部: 相同headerId的条目属于同一组
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
