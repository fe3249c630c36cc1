/*
 * initLayout sets up the toolbar, the pager and the edit button, fills the pager through showData
 * and then registers on EventBus; onDestroy unregisters. The edit button opens
 * Mine02HealthDataActivity with "pagefrom" set to "1". When the string event "refresh.weight"
 * arrives, the adapter is rebuilt from BaseApplication.userModel and the edit-complete layout is
 * shown for 1500 ms.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine02HealthData2Adapter;
import com.lorvelix.fit.fitmoudle10.organize.utils.Fit10Utils;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 健康数据概览: 体重(当前/目标/初始)和BMI两页; 编辑后显示"修改完成"并关闭
 */
public class Mine02HealthData2Activity extends BaseActivity {
    private ViewPager viewPager;
    private Mine02HealthData2Adapter adapter;
    private TextView pageTitle;
    private RelativeLayout editCompleteLayout;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_health_data2_activity);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.c_31_1);
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        pageTitle = (TextView) findViewById(R.id.health_page_title);
        editCompleteLayout = (RelativeLayout) findViewById(R.id.edit_complete_layout);
        viewPager = (ViewPager) findViewById(R.id.health_viewpager);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        findViewById(R.id.health_edit).setOnClickListener(new FitAction(this));
        showData();
        EventBus.getDefault().register(this);
    }

    private void showData() {
        // A new adapter is built from the shared user model on every call, so edits to that model
        // show up after the event. The title is then reset to the weight page.
        adapter = new Mine02HealthData2Adapter(this, BaseApplication.userModel, false);
        viewPager.setAdapter(adapter);
        otherPage();
    }

    /**
     * BMI页
     */
    void firstPage() {
        pageTitle.setText("BMI");
        String bmi = BaseApplication.userModel.bmi;
        // A null or empty bmi is drawn as 0; any other value is parsed with Float.valueOf, and the
        // raw string also goes to getBodyStates.
        adapter.getHealthDataProgressBar3().setData(StringUtils.isNull(bmi) ? 0 : Float.valueOf(bmi), Fit10Utils.getBodyStates(bmi), false, true);
    }

    /**
     * 体重页
     */
    void otherPage() {
        pageTitle.setText("体重");
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.health_edit) {
            Intent intent = new Intent(this, Mine02HealthDataActivity.class);
            // Fit10Utils is not used here; the edit page is told its caller with "pagefrom" = "1".
            intent.putExtra("pagefrom", "1");
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Only this exact string is handled; every other String event is ignored.
        if ("refresh.weight".equals(event)) {
            showData();
            editCompleteLayout.setVisibility(View.VISIBLE);
            // HideLayoutRunnable is posted on the layout itself and runs after 1500 ms.
            editCompleteLayout.postDelayed(new HideLayoutRunnable(this, editCompleteLayout), 1500);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in initLayout, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method returns false for every key, including back after finishing, and never calls
        // the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Home finishes the page, and the event still goes to the superclass; its result is passed
        // to VdsAgent and returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
