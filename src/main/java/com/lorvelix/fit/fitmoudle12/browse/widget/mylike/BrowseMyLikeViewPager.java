/*
 * Holds the three liked-content pages, with video at position 0, article at 1 and action at 2, and
 * loads a page's data when it is selected. initElements creates the pages, so the page-routing
 * methods act only after it has run. Scrolling and selection are forwarded to the two listeners
 * that initElements receives. Like and unlock events go only to the page currently shown.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget.mylike;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.fit.common.event.ActionLikeEvent;
import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseViewPagerAdapter;

import java.util.ArrayList;

public class BrowseMyLikeViewPager extends ViewPager
{
    private BrowseMyLikeVideo browseMyLikeVideo;
    private BrowseMyLikeArticle browseMyLikeArticle;
    private BrowseMyLikeAction browseMyLikeAction;
    private OnTabColorChangeListener cListener;
    private OnLineScrollListener listener;

    public interface OnTabColorChangeListener
    {
        void onTabColorChange(int position);
    }

    public interface OnLineScrollListener
    {
        void onLineScroll(int position, float positionOffset);
    }

    /**
     * Positions outside 0 to 2 are ignored. Each page decides for itself whether to fetch; for
     * example, the video page skips the request when it already holds items.
     */
    public void checkCurIndexData(int pos)
    {
        if (pos >= 0 && pos <= 2)
        {
            if (pos == 0)
            {
                if (browseMyLikeVideo != null) browseMyLikeVideo.getBrowseVideoData();
            } else if (pos == 1)
            {
                if (browseMyLikeArticle != null) browseMyLikeArticle.getBrowseArticleData();
            } else if (pos == 2)
            {
                if (browseMyLikeAction != null) browseMyLikeAction.getBrowseActionData();
            }
        }
    }

    // 初始化每个页面
    public void initElements(Context context, OnLineScrollListener listener, OnTabColorChangeListener cListener)
    {
        this.listener = listener;
        this.cListener = cListener;
        ArrayList<View> mViewList = new ArrayList();
        browseMyLikeVideo = new BrowseMyLikeVideo(context);
        browseMyLikeArticle = new BrowseMyLikeArticle(context);
        browseMyLikeAction = new BrowseMyLikeAction(context);
        mViewList.add(browseMyLikeVideo);
        mViewList.add(browseMyLikeArticle);
        mViewList.add(browseMyLikeAction);
        // The order in mViewList fixes the positions that checkCurIndexData and the refresh
        // methods rely on.
        setAdapter(new BrowseViewPagerAdapter(mViewList));
        addOnPageChangeListener(new MyOnPageChangeListener());
    }

    public void openVipSuccess()
    {
        if(browseMyLikeAction != null) browseMyLikeAction.openVipSuccess();
    }

    public void refreshEnergyAction(UnLockActionEvent event)
    {
        // Unlock events reach the action page only while it is the current page.
        if (getCurrentItem() == 2)
        {
            if(browseMyLikeAction != null) browseMyLikeAction.refreshEnergyAction(event);
        }
    }

    /**
     * Only the video page (0) and the article page (1) handle this event; while the action page is
     * shown, it is dropped.
     */
    public void refreshLikeNumOrCancelLike(BrowseEventEntity eventEntity)
    {
        if (getCurrentItem() == 0)
        {
            browseMyLikeVideo.refreshLayout(eventEntity);
        } else if (getCurrentItem() == 1)
        {
            browseMyLikeArticle.refreshLayout(eventEntity);
        }
    }

    public void refreshMyLikeAction(ActionLikeEvent event)
    {
        // Action-like events reach the action page only while it is the current page.
        if (getCurrentItem() == 2)
        {
            if(browseMyLikeAction != null) browseMyLikeAction.refreshLayout(event);
        }
    }

    private class MyOnPageChangeListener implements OnPageChangeListener
    {
        @Override
        public void onPageScrollStateChanged(int position)
        {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            // Passes the page index and the fraction scrolled, from 0 to 1, so a tab indicator
            // line can follow the swipe.
            if (listener != null) listener.onLineScroll(position, positionOffset);
        }

        @Override
        public void onPageSelected(int pos)
        {
            if (cListener != null) cListener.onTabColorChange(pos);
            // Selection first updates the tab colours, then asks the selected page to check its
            // data.
            checkCurIndexData(pos);
        }
    }

    /**
     * Constructor for inflation from XML; pages are added only by initElements.
     */
    public BrowseMyLikeViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
