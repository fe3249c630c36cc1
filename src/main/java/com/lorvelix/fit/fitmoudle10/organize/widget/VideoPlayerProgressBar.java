/*
 * Draws a horizontal ProgressBar that adds a 2 px black divider at each boundary between
 * consecutive segments. Each segment's width comes from a fraction in the list given to setRectFs,
 * and the fractions add up from the left edge.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * 体测视频的总进度条, 按每个动作所占的比例画出分段线
 */
public class VideoPlayerProgressBar extends ProgressBar {
    /**
     * Fractions of the full width, in order.
     */
    private ArrayList<Float> rectFs = new ArrayList<>();
    private final Paint paint = new Paint();

    public VideoPlayerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setColor(Color.BLACK);
    }

    /**
     * 每个动作占总时长的比例, 依播放顺序
     */
    public void setRectFs(ArrayList<Float> rectFs) {
        this.rectFs = rectFs;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = 0;
        // The last fraction gets no line, so nothing is drawn at the right edge. For [0.25, 0.5,
        // 0.25] on a 400 px bar the lines sit at 100 and 300.
        for (int i = 0; i < rectFs.size() - 1; i++) {
            x += rectFs.get(i) * getWidth();
            canvas.drawRect(x - 1, 0, x + 1, getHeight(), paint);
        }
    }
}
