/*
 * Hosts a two-page ViewPager of challenge lists with matching tabs, after starting the X5 web
 * engine setup. Both page views are created once in initLayout and kept in fields, so onRestart
 * can reload them. The back key and the toolbar home button both finish the screen with the exit
 * page animation.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.task.widget.AllChallengesItemView;
import com.lorvelix.fit.fitmoudle.task.widget.MineChallengesItemView;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 挑战列表：全部挑战、我的挑战两页，页面滑动停下后加载该页数据
 */
public class Task01NewChallengesListActivity extends BaseActivity {
    AllChallengesItemView allChallengesItemView;
    MineChallengesItemView mineChallengesItemView;
    /**
     * ViewPager 的滑动状态，1 为拖动中
     */
    int viewPagerState;

    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.task01_newchallenges_list);
        // 挑战详情等网页使用 X5 内核，先初始化
        QbSdk.initX5Environment(getApplicationContext(), new Task01NewChallengesListActivity$X5PreInitCallback(this));
        // The TBS listener is set through a static QbSdk call, not on a single view.
        QbSdk.setTbsListener(new Task01NewChallengesListActivity$TbsDownloadListener(this));
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("挑战");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        // Both page views use this activity as context. Their list order sets page 0 to all
        // challenges and page 1 to mine, matching the order of the tab titles.
        allChallengesItemView = new AllChallengesItemView(this);
        mineChallengesItemView = new MineChallengesItemView(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.task01_view_pager);
        viewPager.setAdapter(new CustomViewPagerAdapter(new ArrayList<View>(Arrays.asList(allChallengesItemView, mineChallengesItemView))));
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener(this));
        ((CustomTabLayout) findViewById(R.id.task01_tab_layout)).setViewPager(viewPager, new String[]{"全部挑战", "我的挑战"});
    }

    /**
     * 从其他页面（如挑战详情中报名）返回时，两页都清缓存重新加载
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Both pages reload each time the activity comes back from the stopped state, whichever
        // tab is showing.
        allChallengesItemView.refreshAllData();
        mineChallengesItemView.refreshMineData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling is skipped. finish() runs
        // before the animation call that sets the exit transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home arrow finishes the screen like the back key does, but the result of super is
        // still returned.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
