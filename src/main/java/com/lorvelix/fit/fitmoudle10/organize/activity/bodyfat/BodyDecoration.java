/*
 * Spaces RecyclerView cells from one space value, halving it between horizontal neighbours so that
 * each inner gap totals space.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BodyDecoration extends RecyclerView.ItemDecoration {
    private int space = 0;

    BodyDecoration(int space) {
        this.space = space;
    }

    // Position 0 gets no offset; the rest are laid out as a three-column grid.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            return;
        }
        // Positions 1, 4 and 7 form the left column and 3, 6 and 9 the right; positions 1 to 3
        // form the first row and get no top gap. With space 20, position 5 gets top 20, left 10
        // and right 10.
        if (itemPosition % 3 == 1) {
            outRect.top = itemPosition == 1 ? 0 : space;
            outRect.left = 0;
            outRect.right = space / 2;
        }
        if (itemPosition % 3 == 2) {
            outRect.top = itemPosition == 2 ? 0 : space;
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
        if (itemPosition % 3 == 0) {
            outRect.top = itemPosition == 3 ? 0 : space;
            outRect.left = space / 2;
            outRect.right = 0;
        }
    }
}
