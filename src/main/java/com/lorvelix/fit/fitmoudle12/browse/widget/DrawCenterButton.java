/*
 * Centres a button's left drawable and its text together by shifting the canvas before the normal
 * draw.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class DrawCenterButton extends AppCompatButton {

    public DrawCenterButton(Context context) {
        super(context);
    }

    public DrawCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //获取drawableLeft
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];

        if (drawableLeft != null) {
            //通过getPaint().measureText() 测量文本文字所占的宽度
            float textWidth = getPaint().measureText(getText().toString());
            //drawablePadding与drawable的宽度
            float bodyWidth = drawableLeft.getIntrinsicWidth() + getCompoundDrawablePadding();
            //通过canvas.translate() 将canvas布局向右移动
            canvas.translate((getWidth() - textWidth - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
