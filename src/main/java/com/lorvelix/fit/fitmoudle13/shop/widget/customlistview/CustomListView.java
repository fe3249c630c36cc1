/*
 * Lays out a CustomAdapter's views in wrapping rows. setAdapter registers a DataSetObserver, so
 * every notifyDataSetChanged calls bindViews. bindViews reuses or replaces children by position,
 * drops extra ones and requests a new layout. onMeasure and onLayout both run flow over the same
 * measured children: the first only adds up the height, the second places the children, so the
 * measured height and the placement agree.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget.customlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.fit.fitmoudle13.shop.interfaces.UpdateCustomStateInterface;

/**
 * 流式排列适配器的条目：一行放不下时换行，条目间横向 dividerWidth、纵向 dividerHeight 的间距
 */
public class CustomListView extends ViewGroup
{
    private CustomAdapter adapter;
    private int dividerWidth, dividerHeight;
    private UpdateCustomStateInterface updateCustomStateInterface;
    /**
     * Kept in a field so the same observer can be unregistered when the adapter changes.
     */
    private final DataSetObserver observer = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            bindViews();
        }
    };

    public CustomListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private void bindViews()
    {
        // Child i is offered as the convert view. If the adapter returns a different view, that
        // view replaces child i at the same index.
        for (int i = 0; i < adapter.getCount(); i++)
        {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(i, old, this);
            if (view != old)
            {
                if (old != null)
                    removeViewAt(i);
                addView(view, i, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        // Children beyond the new count are removed: with 5 children and 3 items, indices 3 and 4
        // are dropped.
        if (getChildCount() > adapter.getCount())
            removeViews(adapter.getCount(), getChildCount() - adapter.getCount());
        requestLayout();
        // Reports the width and height from the last finished layout, since requestLayout only
        // schedules a new pass.
        if (updateCustomStateInterface != null)
            updateCustomStateInterface.updateHeight(getWidth(), getHeight());
    }

    public void setAdapter(CustomAdapter adapter)
    {
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        // Old views are removed so the new adapter is never handed another adapter's views as
        // convert views.
        removeAllViews();
        bindViews();
    }

    public void setDividerWidth(int dividerWidth)
    {
        this.dividerWidth = dividerWidth;
    }

    public void setDividerHeight(int dividerHeight)
    {
        this.dividerHeight = dividerHeight;
    }

    public void setUpdateCustomStateInterface(UpdateCustomStateInterface updateCustomStateInterface)
    {
        this.updateCustomStateInterface = updateCustomStateInterface;
    }

    /**
     * Places the children row by row (only when layout is true) and returns the height they take.
     */
    private int flow(int width, boolean layout)
    {
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            // A child wraps only when the row already holds one, so a child wider than the row
            // still gets a row of its own. With width 100, children 40 wide and dividerWidth 10, x
            // goes 0, then 50, then 100; 100 + 40 exceeds 100, so the third child wraps.
            if (x > 0 && x + child.getMeasuredWidth() > width)
            {
                x = 0;
                y += rowHeight + dividerHeight;
                rowHeight = 0;
            }
            if (layout)
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + dividerWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // No divider is added after the last row.
        return y + rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Children are measured with the parent's width spec and an unbounded height, so each
        // takes its natural height.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = flow(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), false);
        // resolveSize keeps the flowed height unless the parent's height spec caps or fixes it.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }
}
