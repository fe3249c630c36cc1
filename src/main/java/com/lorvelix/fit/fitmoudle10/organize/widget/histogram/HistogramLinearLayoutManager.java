/*
 * Linear layout manager whose smooth scrolls run at an adjustable speed. Each
 * smoothScrollToPosition builds a new scroller that reads the current MILLISECONDS_PER_INCH, and
 * setSpeedFast or setSpeedSlow change that value for later scrolls rather than one already
 * running.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.histogram;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class HistogramLinearLayoutManager extends LinearLayoutManager {
    private Context contxt;

    public HistogramLinearLayoutManager(Context context) {
        super(context);
        contxt = context;

    }



    /**
     * Divided by density to get milliseconds per pixel; the default gives 2/density, for example
     * about 0.67 ms per pixel at density 3.
     */
    private float MILLISECONDS_PER_INCH = 2f;

    public void setSpeedFast() {
        // Multiplying by density cancels the later division, so scrolls cost 0.03 ms per pixel on
        // any screen, about 30 ms for 1000 px; setSpeedSlow gives 0.3 ms per pixel.
        MILLISECONDS_PER_INCH = 0.03f * contxt.getResources().getDisplayMetrics().density;
    }

    public void setSpeedSlow() {
        MILLISECONDS_PER_INCH = 0.3f * contxt.getResources().getDisplayMetrics().density;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearsmoothscroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return HistogramLinearLayoutManager.this.MILLISECONDS_PER_INCH / displayMetrics.density;
            }
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to LinearLayoutManager so the scroller knows which direction to move
                // for targets not yet laid out.
                return HistogramLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearsmoothscroller.setTargetPosition(position);
        startSmoothScroll(linearsmoothscroller);
    }
}
