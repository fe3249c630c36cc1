/*
 * Draws group headers over a RecyclerView without adding them as child views. getItemOffsets
 * reserves space above the first row of each group, and onDrawOver paints each header into that
 * space. The header of the topmost visible row stays pinned at the list top until the next group's
 * header pushes it up. Header holders are cached per header ID and are re-bound and re-measured to
 * the parent width on every use.
 */
package com.lorvelix.fit.common.utils.stickrecycleradapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.View;

/**
 * 列表分组头部: 每组第一条上方画出该组的头部, 列表顶部的头部固定, 下一组的头部到来时被推上去
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * One cached holder per header ID; nothing here removes entries, so the cache grows with the
     * number of distinct IDs seen.
     */
    private final LongSparseArray<RecyclerView.ViewHolder> headers = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headers.put(headerId, holder);
        }
        // Rebinding on every call keeps the cached view in step with the adapter's current data
        // for this position.
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        // Exact parent width and unspecified height give the header its natural height. Laying it
        // out at the origin lets drawing place it by translating the canvas.
        header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    /** headerId < 0: the item has no header. */
    private boolean isFirstInGroup(int position) {
        // With IDs 5, 5, 7, positions 0 and 2 start groups and position 1 does not.
        return adapter.getHeaderId(position) >= 0 && (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The reserved space equals the header's measured height and sits above the row's top
        // edge.
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position))
            outRect.top = getHeader(parent, position).getHeight();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Holds the top of the nearest header drawn further down. It starts at MAX_VALUE so the
        // pinned header is unconstrained when no later group is visible.
        int stickyBottom = Integer.MAX_VALUE;
        // Walking from bottom to top lets each lower group's header set stickyBottom before child
        // 0, the topmost row, is drawn.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Child 0 is handled whenever it has a header, even in mid-group, because it supplies
            // the pinned header; other children draw only at group starts.
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0 || (i > 0 && !isFirstInGroup(position)))
                continue;
            View header = getHeader(parent, position);
            int top = child.getTop() - header.getHeight();
            // Example with header height 40, child 0 top at -100 and the next header at 20: top is
            // -140, max gives 0, and min(0, 20-40) gives -20, so the header slides up 20 pixels.
            if (i == 0)
                top = Math.min(Math.max(0, top), stickyBottom - header.getHeight());
            else
                stickyBottom = top;
            canvas.save();
            canvas.translate(0, top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
