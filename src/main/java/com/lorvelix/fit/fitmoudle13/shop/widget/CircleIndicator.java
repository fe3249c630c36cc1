/*
 * Draws a row of dots with one selected dot that slides along as a ViewPager scrolls.
 * onSizeChanged turns the radius and gap into pixel sizes and a horizontal start offset for the
 * row. setViewPager takes the dot count from the pager or from a given count, and registers a
 * listener whose scroll callback moves the selected dot. onDraw paints the unselected dots,
 * remembers the last dot's x for clamping, then paints the selected dot on top.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class CircleIndicator extends View {
    private Paint mPaint;
    private float radiusInt = -1;
    private float startY = -1;
    private float dotTotalWidth = -1;
    private int spaceInt = -1;
    private float startX = -1;
    /**
     * -1 marks a value not yet computed. lastDotX stays -1 until the first onDraw, and until then
     * scroll skips its upper clamp.
     */
    private float lastDotX = -1;
    private int selectIndex = 0;
    //ViewPager Instance
    private ViewPager viewPager;
    //此view的宽度
    private int viewWidth;
    //盛放点坐标的List
    private ArrayList<Float> dotsX;
    //未选颜色
    private int unSelectColor;
    //已选颜色
    private int selectedColor;

    /**
     * Radius and gap before conversion. initParams passes both through
     * CompDeviceInfoUtils.convertOfDip.
     */
    private float radius = 3.5f;

    private float space = 10;
    //点的个数
    private int count = 2;

    // 选中点的坐标
    private float selectX = -1;
    private float selectY = 0;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // this constructor does not follow scroll offsets, only page selection
        onPageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(viewPager == null) {
                    return;
                }
                CircleIndicator.this.selectIndex = viewPager.getCurrentItem();
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        initPaint();
        init(context, attrs);
    }

    private void initPaint() {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);
        }
    }

    /**
     * Example with radiusInt 7, spaceInt 20 and count 3: dotTotalWidth = 2*7*3 + 2*20 = 82, so a
     * 200 px wide view gets startX = (200 - 82) / 2 = 59. selectX starts at radiusInt, the first
     * dot's center.
     */
    private void initParams(int w, int h, int oldw, int oldh) {
        radiusInt = CompDeviceInfoUtils.convertOfDip(getContext(), radius);
        spaceInt = CompDeviceInfoUtils.convertOfDip(getContext(), space);
        dotTotalWidth = (2 * radiusInt * count + (count - 1) * spaceInt);
        this.startX = (w - dotTotalWidth) / 2;
        startY = h / 2f;
        selectX = radiusInt;
    }

    /**
     * Moves the selected dot to follow the page scroll position and offset.
     */
    private void scroll(int startIndex, float offset) {
        // Pager page 1 with offset 0 lands on the first dot's center. With radiusInt 7, spaceInt
        // 20, page 2 and offset 0.5, the result is 1.5*27 + 7 = 47.5, halfway between the dots at
        // 34 and 61.
        selectX = (startIndex-1+offset)*(radiusInt+spaceInt)+radiusInt;
        // Clamped between the first and last dot centers, so page 0 (raw value -20 in the example)
        // and pages past the last dot keep the selected dot at an end of the row.
        if (lastDotX!=-1) {
            selectX = Math.min(selectX,lastDotX);
        }
        selectX = Math.max(selectX,radiusInt);
        LogUtils.d("CircleIndicator->scroll->selectX:",String.valueOf(selectX));
        invalidate();
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        selectedColor = typedArray.getColor(R.styleable.CircleIndicator_selectColor,
                ResourcesCompat.getColor(getResources(), R.color.color_313131, null));
        unSelectColor = typedArray.getColor(R.styleable.CircleIndicator_unSelectColor,
                ResourcesCompat.getColor(getResources(), R.color.color_e6e6e6, null));
        selectIndex = typedArray.getColor(R.styleable.CircleIndicator_selectIndex, 0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPaint();
        // Every x below is relative to startX after this translate.
        canvas.translate(startX, 0);
        LogUtils.d("CircleIndicator->onDraw->selectX:",String.valueOf(selectX));
        float spaceTemp = 0;
        // 未选中点
        mPaint.setColor(unSelectColor);
        if (dotsX == null) {
            dotsX = new ArrayList<>();
        }
        for (int i = 0; i < count; i++) {
            // Dot i's center is radiusInt + i*(spaceInt + radiusInt); with radiusInt 7 and
            // spaceInt 20, the centers are 7, 34, 61.
            float x = radiusInt + spaceTemp;
            canvas.drawCircle(x, startY, radiusInt, mPaint);
            if (i == count-1) {
                lastDotX = x;
            }
            dotsX.add(i,x);
            spaceTemp += spaceInt + radiusInt;
        }
        // 选中点
        mPaint.setColor(selectedColor);
        // Drawn last so it covers whichever unselected dot it overlaps.
        canvas.drawCircle(selectX, startY, radiusInt, mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes are recomputed only here. A setCount after layout leaves startX and dotTotalWidth
        // as they were until the size changes, while onDraw already draws the new count.
        initParams(w, h, oldw, oldh);
        LogUtils.d("CircleIndicator->onSizeChanged->:", "onSizeChanged");
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setUnSelectColor(int color) {
        this.unSelectColor = color;
    }

    /**
     * Default listener: each scroll frame moves the selected dot through scroll, and
     * onPageSelected stores the pager's current item and redraws.
     */
    private OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //positionOffset从0到1之间变化
            LogUtils.d("CircleIndicator->onPageScrolled->positionOffset:",String.valueOf(positionOffset));
            LogUtils.d("CircleIndicator->onPageScrolled->positionOffsetPixels:",String.valueOf(positionOffsetPixels));
            scroll(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            if(viewPager == null) {
                return;
            }
            CircleIndicator.this.selectIndex = viewPager.getCurrentItem();
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void setViewPager(ViewPager viewPager) {
        // The pager must already have an adapter, whose getCount becomes the dot count.
        setViewPager(viewPager, viewPager.getAdapter().getCount());
    }

    /**
     * A null pager is stored but leaves count, selection and listeners unchanged.
     */
    public void setViewPager(ViewPager viewPager, int count) {
        this.viewPager = viewPager;
        if (this.viewPager != null) {
            this.count = count;
            selectIndex = this.viewPager.getCurrentItem();
            this.viewPager.addOnPageChangeListener(onPageChangeListener);
        }
    }

}
