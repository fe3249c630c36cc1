/*
 * Draws thin separator rectangles over a RecyclerView's visible children in one paint colour.
 * onDrawOver reads the child count and the layout manager again on every pass. Under a
 * LinearLayoutManager it draws a horizontal line below each child, and under a GridLayoutManager
 * it also adds a vertical line on each child's right edge. Subclasses only set the head and foot
 * flags in their constructors. The thickness comes from a constructor or from setDivideHeight and
 * applies from the next draw.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;

public class BaseDivider extends RecyclerView.ItemDecoration {
    protected int bottomLineCount;
    protected int childCount;
    /**
     * Line thickness in pixels. The default is convertOfDip of 0.5f on the application context,
     * and the two-argument constructor or setDivideHeight replaces it.
     */
    protected int divideHeight = CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext, 0.5f),
            spanCount;
    protected boolean hasFootView = false, hasHeadView = false;
    protected Paint dividerPaint;

    public BaseDivider(int divider_color) {
        // A single anti-aliased paint is used for every rectangle this decoration draws.
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dividerPaint.setColor(divider_color);
    }

    public BaseDivider(int divider_color, int divide_height) {
        this(divider_color);
        this.divideHeight = divide_height;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        childCount = parent.getChildCount();
        int paddingLeft = parent.getPaddingLeft();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Recomputed on every pass: 1 when a foot view is flagged, otherwise 0. Of the two flags,
        // only hasFootView is read by the drawing code.
        bottomLineCount = this.hasFootView ? 1 : 0;
        LogUtils.d("BaseDivider->onDrawOver->childCount:", String.valueOf(this.childCount));
        LogUtils.d("BaseDivider->onDrawOver->bottomLineCount:", String.valueOf(bottomLineCount));
        // The loop stops one short of the last visible child. With 5 children, only children 0 to
        // 3 get lines and the bottom one gets none.
        for (int i = 0; i < childCount - 1; i++) {
            View childView = parent.getChildAt(i);
            // The rectangle runs from the parent's left padding to the child's right edge. It
            // starts at the child's bottom and is divideHeight tall.
            RectF rectF = new RectF();
            rectF.left = paddingLeft;
            rectF.top = childView.getBottom();
            rectF.right = childView.getRight();
            rectF.bottom = childView.getBottom() + divideHeight;
            // GridLayoutManager is a subclass of LinearLayoutManager, so the grid test must come
            // first; otherwise grids would get only horizontal lines.
            if (layoutManager instanceof GridLayoutManager) {
                if (i < childCount - bottomLineCount) {
                    canvas.drawRect(rectF, dividerPaint);
                }
                // Reuses the rectangle as a vertical strip divideHeight wide at the child's right
                // edge. It runs from the child's top down to the bottom left over from the
                // horizontal line, which is the child's bottom plus divideHeight.
                rectF.left = childView.getRight();
                rectF.top = childView.getTop();
                rectF.right = rectF.left + divideHeight;
                canvas.drawRect(rectF, dividerPaint);
            } else if (layoutManager instanceof LinearLayoutManager) {
                canvas.drawRect(rectF, dividerPaint);
            }
        }

    }

    private void drawGrid(Canvas canvas, RectF rectf, GridLayoutManager layoutManager, int lastChild) {
        int spanCount = layoutManager.getSpanCount();
        if (childCount > spanCount) {
            if (spanCount % childCount != 0)
                spanCount %= childCount;
            bottomLineCount = spanCount;
            bottomLineCount = this.hasFootView ? 1 + bottomLineCount : bottomLineCount;
            if (lastChild < childCount - 2) {
                canvas.drawRect(rectf, dividerPaint);/*横线*/
            }
        }
    }

    public void setDivideHeight(int h) {
        this.divideHeight = h;
    }

    public void setHasFootView(boolean hasFoot) {
        this.hasFootView = hasFoot;
    }

    public void setHasHeadView(boolean hasHeadView) {
        this.hasHeadView = hasHeadView;
    }
}
