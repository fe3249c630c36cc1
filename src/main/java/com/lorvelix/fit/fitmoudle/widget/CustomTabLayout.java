/*
 * Builds one TextView tab per title inside a horizontal LinearLayout and registers itself as the
 * ViewPager's page change listener. Tapping a tab sets the pager's current item. The pager then
 * calls onPageSelected, which runs updateTabSelection to recolor and bold the chosen tab and
 * invalidate. onDraw paints the indicator under the tab at mCurrentTab. setTabSpaceEqual has to be
 * called before setViewPager, because the layout params are chosen when the tabs are built.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle.R;

/**
 * 与ViewPager联动的标签栏，选中的标签加粗并在下方画指示线
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    /**
     * Read only while tabs are built in setViewPager; changing it later leaves existing tabs as
     * they are.
     */
    private boolean mTabSpaceEqual = true;
    /**
     * Index that onDraw reads; if it has no child there, getChildAt returns null and no indicator
     * is drawn.
     */
    private int mCurrentTab;
    private Paint mIndicatorPaint = new Paint();

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the scroll view's width, which the weighted
        // equal tabs need. setWillNotDraw(false) makes onDraw run, so the indicator is painted.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.color_ffd208));
    }

    /**
     * true：标签平分宽度 false：按文字宽度排列
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.mTabSpaceEqual = tabSpaceEqual;
    }

    /**
     * 标签文字取自适配器的 getPageTitle
     */
    public void setViewPager(ViewPager viewPager) {
        // The pager must already have an adapter. A null page title becomes the text "null"
        // through String.valueOf.
        String[] titles = new String[viewPager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++)
            titles[i] = String.valueOf(viewPager.getAdapter().getPageTitle(i));
        setViewPager(viewPager, titles);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        this.mViewPager = viewPager;
        // Removing before adding keeps repeated setViewPager calls from registering this listener
        // twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mTabsContainer.removeAllViews();
        // 15 dp of side padding in pixels; at density 2.0 this is 30 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Equal mode uses zero width with weight 1, so three tabs in 300 px get 100 px each.
            // Otherwise each tab is as wide as its text.
            mTabsContainer.addView(tab, mTabSpaceEqual ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The first highlight matches the pager's current item.
        updateTabSelection(mViewPager.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.color_313131 : R.color.color_828282));
            tab.getPaint().setFakeBoldText(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab != null)
            canvas.drawRect(tab.getLeft() + tab.getPaddingLeft(), getHeight() - getHeight() / 16f, tab.getRight() - tab.getPaddingRight(), getHeight(), mIndicatorPaint);
    }

    /**
     * Scrolling is ignored, so the indicator jumps when a page is selected and does not follow the
     * drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
