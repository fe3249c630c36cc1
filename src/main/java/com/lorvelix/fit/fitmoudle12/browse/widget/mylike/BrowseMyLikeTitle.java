/*
 * Drives a three-tab header row: initElements must run once the child views exist, binding the
 * three labels to click handlers and placing a short indicator line at the bottom. As the pager
 * scrolls, setLineScroll slides that line by scrolling its parent, and setTabSelColor marks the
 * chosen label.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget.mylike;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseMyLikeActivity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class BrowseMyLikeTitle extends RelativeLayout {
    private TextView video_tv;
    private TextView article_tv;
    private TextView action_tv;
    private View scroll_line;

    public BrowseMyLikeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * init函数说明：初始化
     */
    public void initElements(Context mContext) {

        this.video_tv = ((TextView) this.findViewById(R.id.video_tv));
        // The context is cast to BrowseMyLikeActivity, so any other context throws
        // ClassCastException here.
        this.video_tv.setOnClickListener(new FitAction((BrowseMyLikeActivity)mContext));

        this.article_tv = ((TextView) this.findViewById(R.id.article_tv));
        this.article_tv.setOnClickListener(new FitAction((BrowseMyLikeActivity)mContext));

        this.action_tv = ((TextView) this.findViewById(R.id.action_tv));
        this.action_tv.setOnClickListener(new FitAction((BrowseMyLikeActivity)mContext));

        this.scroll_line = findViewById(R.id.scroll_line);
        // The indicator is 20 by 3 dip, pinned to the bottom edge.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(mContext,20), CompDeviceInfoUtils.convertOfDip(mContext,3));
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The starting offset is 14% of screen width, e.g. 1080 px gives 151 px.
        param.leftMargin = (int) (BaseApplication.screenWidth * 0.14);
        scroll_line.setLayoutParams(param);

    }

    //滑动时置线条位置
    public void setLineScroll(int position,float positionOffset){
        // Each tab spans a third of the screen: with 1080 px, position 1 and offset 0.5, i =
        // 1080*1.5/3 = 540. Scrolling the parent by -i moves the line right.
        int i = (int) (BaseApplication.screenWidth*(position % 3 + positionOffset)/3);
        ((View)scroll_line.getParent()).scrollTo(-i , scroll_line.getScrollY());
    }

    /**
     * Only 0, 1 and 2 highlight a label; any other position leaves all three gray.
     */
    public void setTabSelColor(int position,Context mContext){
        /*界面tab切换刷新指定色值*/
        this.video_tv.setTextColor(ContextCompat.getColor(mContext, position == 0?R.color.color_313131:R.color.color_828282));
        this.article_tv.setTextColor(ContextCompat.getColor(mContext,position == 1?R.color.color_313131:R.color.color_828282));
        this.action_tv.setTextColor(ContextCompat.getColor(mContext,position == 2?R.color.color_313131:R.color.color_828282));
    }

}
