/*
 * Draws a crop mask around a square as wide as the view and centered vertically. Two translucent
 * black bands cover the space above and below the square, and a one-pixel white outline marks its
 * edge.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.uicommon.R;

/**
 * 类的介绍: 裁剪边缘
 */
public class ClipCoverPlateView extends View {

    public ClipCoverPlateView(Context context) {
        super(context);
    }

    public ClipCoverPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipCoverPlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int screenWidth = getWidth();
        int screenHeight = getHeight();

        // A 1080 by 1920 view gives 420, so the bands cover rows 0 to 420 and 1500 to 1920,
        // leaving a 1080 square between them.
        float cutEdgeSize = (screenHeight - screenWidth) / 2;

        Paint paint = new Paint();
        paint.setColor(0xaa000000);

        // 上
        canvas.drawRect(0, 0, screenWidth, (int) cutEdgeSize, paint);
        // 下
        canvas.drawRect(0, (int) (cutEdgeSize + screenWidth), screenWidth, screenHeight, paint);

        // The outline sits just outside the square's top and bottom rows, at 419 to 420 and 1500
        // to 1501 in that example, and one pixel in from the left and right edges.
        paint.setColor(ContextCompat.getColor(BaseApplication.appliContext,R.color.white));
        // 框
        canvas.drawRect(1, (int) cutEdgeSize - 1, screenWidth - 1, (int) cutEdgeSize, paint);//上
        canvas.drawRect(1, (int) cutEdgeSize , 2, screenWidth +(int) cutEdgeSize, paint);//左
        canvas.drawRect(screenWidth - 2, (int) cutEdgeSize , screenWidth - 1, screenWidth +(int) cutEdgeSize, paint);//右
        canvas.drawRect(1, screenWidth +(int) cutEdgeSize, screenWidth - 1, 1 + screenWidth + (int) cutEdgeSize, paint);//下
    }
}
