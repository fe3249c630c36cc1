/*
 * A GridView whose measured height covers all of its rows, so it never has to scroll on its own.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class VipNoScrollGridView extends GridView {

    public VipNoScrollGridView(Context context) {
        super(context);
    }

    public VipNoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipNoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a very large AT_MOST height lets the grid show all its rows instead of scrolling
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 size bits a MeasureSpec keeps
        // beside its 2 mode bits; only the height spec is replaced, and the width spec passes
        // through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
