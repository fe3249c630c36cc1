/*
 * Draws one text value centred in a transparent view, using the Impact face and a fixed colour
 * resource. The constructor reads the text and size from XML attributes and measures the text,
 * then hides the view. setNum swaps the text, remeasures and shows it. onMeasure and onDraw share
 * the one Paint and the mBound rectangle.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.custom_gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle10.R;

public class CustomNumView extends View
{
    //绘制时控制文本绘制的范围
    private Rect mBound;
    /**
     * Shared by measuring and drawing; onDraw changes its colour on every pass.
     */
    private Paint mPaint;
    //文本内容
    private String mTitleText;
    //文本颜色
    private int mTitleTextColor;
    //文本字体大小
    private int mTitleTextSize;

    public CustomNumView(Context context) {
        this(context, null);
    }

    public CustomNumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取自定义属性值
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomNumView, defStyleAttr, 0);
        // Only attributes actually set in XML are visited, so a missing titleTextSize leaves the
        // size at 0.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.CustomNumView_titleText) {
                mTitleText = a.getString(attr);
            }else if (attr == R.styleable.CustomNumView_titleTextColor) {
                //默认颜色设置为黑色
                mTitleTextColor = a.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.CustomNumView_titleTextSize) {
                //默认设置为18sp，TypeValue也可以把sp转化为px
                mTitleTextSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
            }
        }
        a.recycle();

        //初始化画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(mTitleTextSize);
        mPaint.setTypeface(TextUtils.getFontFaceImpact());
        //获得绘制文本的宽和高
        mBound = new Rect();
        // The titleText attribute must be set, since mTitleText is dereferenced here.
        mPaint.getTextBounds(mTitleText, 0, mTitleText.length(), mBound);
        // Stays hidden until setNum supplies a value.
        setVisibility(INVISIBLE);
    }

    public String getNum(){
        return mTitleText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //设置背景颜色
        mPaint.setColor(Color.TRANSPARENT);
        // The colour is switched after this rectangle, so the same paint then draws the text.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
        //设置文本颜色
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ffd208));
        //绘制文本
        canvas.drawText(mTitleText, getWidth() / 2 - mBound.width() / 2, getHeight() / 2 + mBound.height() / 2, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // EXACTLY uses the given size; any other mode uses the text bounds plus padding, without
        // capping at the spec size.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        //判断宽度的模式
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            //设置textSize，getTextBounds才能获得文本实际宽高
            mPaint.setTextSize(mTitleTextSize);
            mPaint.getTextBounds(mTitleText, 0, mTitleText.length(), mBound);
            float textWidth = mBound.width();
            width = (int) (getPaddingLeft() + textWidth + getPaddingRight());
        }

        //判断高度的模式
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            mPaint.setTextSize(mTitleTextSize);
            mPaint.getTextBounds(mTitleText, 0, mTitleText.length(), mBound);
            float textHeight = mBound.height();
            height = (int) (getPaddingTop() + textHeight + getPaddingBottom());
        }
        // For a text bound of 30 by 20 with padding 4 on every side and wrap sizes, this yields 38
        // by 28.
        setMeasuredDimension(width, height);
    }

    public void setNum(String num){
        this.mTitleText = num;
        // A number of another width is measured again, so it stays centred and unclipped.
        mPaint.getTextBounds(mTitleText, 0, mTitleText.length(), mBound);
        // requestLayout reruns onMeasure so wrap sizes follow the new text width, and invalidate
        // redraws it.
        requestLayout();
        invalidate();
        setVisibility(VISIBLE);
    }


}
