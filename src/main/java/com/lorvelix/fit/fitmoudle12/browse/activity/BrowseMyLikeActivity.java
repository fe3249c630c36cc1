/*
 * Shows the user's liked videos, articles and actions as three pages of a BrowseMyLikeViewPager
 * under a BrowseMyLikeTitle tab bar. The activity acts as the pager's scroll and tab-color
 * listener and passes those callbacks on to the title, so the underline and selected tab follow
 * the pages. Tab clicks arrive in fitOnClick and switch the page. Like, action-like and unlock
 * events from other pages reach the pager through the three EventBus subscribers, registered in
 * initLayout and unregistered in onDestroy.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.event.ActionLikeEvent;
import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.widget.mylike.BrowseEventEntity;
import com.lorvelix.fit.fitmoudle12.browse.widget.mylike.BrowseMyLikeTitle;
import com.lorvelix.fit.fitmoudle12.browse.widget.mylike.BrowseMyLikeViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的喜欢：视频、文章、动作三页，标题栏的下划线跟随翻页
 */
public class BrowseMyLikeActivity extends BaseActivity implements BrowseMyLikeViewPager.OnLineScrollListener, BrowseMyLikeViewPager.OnTabColorChangeListener
{
    private BrowseMyLikeTitle likeTitle;
    private BrowseMyLikeViewPager viewPager;

    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.browse_mylike_layout);
        CustomToolBar toolBar = (CustomToolBar)findViewById(R.id.toolbar);
        toolBar.setAppTitle(R.string.my_like_title);
        toolBar.setNavIcon(R.mipmap.btn_back_black);
        toolBar.setToolbarBg(R.color.white);
        toolBar.setToolbarTitleColor(R.color.color_313131);
        setSupportActionBar(toolBar);
        this.likeTitle = (BrowseMyLikeTitle)findViewById(R.id.my_like_title);
        // The title receives this activity as well.
        this.likeTitle.initElements(this);
        // Tab 0 is colored as selected to match the page shown first.
        this.likeTitle.setTabSelColor(0, this);
        this.viewPager = (BrowseMyLikeViewPager)findViewById(R.id.my_like_view_pager);
        // This activity is passed for all three parameters; it implements both listener interfaces
        // the pager calls back.
        this.viewPager.initElements(this, this, this);
        // The first page is shown without a page change, so its data is asked for here
        this.viewPager.checkCurIndexData(0);
        EventBus.getDefault().register(this);
    }

    public void fitOnClick(View view)
    {
        // The three tab ids map to pages 0 (videos), 1 (articles) and 2 (actions).
        if (view.getId() == R.id.video_tv)
            this.viewPager.setCurrentItem(0);
        else if (view.getId() == R.id.article_tv)
            this.viewPager.setCurrentItem(1);
        else if (view.getId() == R.id.action_tv)
            this.viewPager.setCurrentItem(2);
    }

    public void onLineScroll(int position, float positionOffset)
    {
        // positionOffset is the fraction dragged toward the next page, so the underline moves with
        // a swipe rather than jumping.
        this.likeTitle.setLineScroll(position, positionOffset);
    }

    public void onTabColorChange(int position)
    {
        this.likeTitle.setTabSelColor(position, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeChange(BrowseEventEntity event)
    {
        // Like changes posted by the article and video details pages update the counts or remove
        // the item in the pager.
        this.viewPager.refreshLikeNumOrCancelLike(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionLike(ActionLikeEvent event)
    {
        // Action-like events are handed to the pager to refresh its action page.
        this.viewPager.refreshMyLikeAction(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionUnLock(UnLockActionEvent event)
    {
        // Unlock events are handed to the pager to refresh its energy-related action data.
        this.viewPager.refreshEnergyAction(event);
    }

    protected void onDestroy()
    {
        // Unregisters before super.onDestroy().
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back closes the page with the jump animation but still returns false.
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item)
    {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
