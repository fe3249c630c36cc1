/*
 * Shows a weight screen with two pages, weight records and girth records, in a ViewPager linked to
 * a TabLayout. Setup starts three requests: checkSurroundSet and getWeight on a WeightPresenter,
 * and getBindScale on FitMoudle10ApiPresenter. Their results come back through getDataSuccess.
 * Weight data goes to the adapter; a scale-binding answer with no devices deletes the stored scale
 * binding. The public bodyFastEvent field is set or cleared by BodyFastEvent messages and by that
 * binding check. After each change, adapter.checkBodyFastLockUI is called so the pages can update
 * their scale-dependent UI.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.reformer.GetBindScaleReformer;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine02WeightAdapter;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.BodyFastEvent;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.BodyFatBindFailEvent;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.WeightPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer2;
import com.lorvelix.fit.fitmoudle10.organize.utils.BodyFastBindStoreUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 体重: 体重记录和围度记录两页; 本地记录先显示, 再取服务器记录; 体脂秤绑定状态
 */
public class Mine02WeightActivity extends BaseActivity {
    /** 已绑定的体脂秤, 测量页从这里取设备 */
    public BodyFastEvent bodyFastEvent;
    /**
     * Pager adapter that holds both pages; it receives weight data and the scale-lock refresh.
     */
    private Mine02WeightAdapter adapter;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_weight_activity);
        this.dialog = new DialogManager();
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("体重");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        ViewPager viewPager = (ViewPager) findViewById(R.id.weight_viewpager);
        adapter = new Mine02WeightAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.weight_tab_layout)).setupWithViewPager(viewPager);
        // Registration comes before the requests below, so events sent while they run are not
        // missed.
        EventBus.getDefault().register(this);
        WeightPresenter presenter = new WeightPresenter(this);
        presenter.checkSurroundSet();
        // Results from this request arrive in getDataSuccess as a WeightReformer2.
        presenter.getWeight(this);
        // Results from this request arrive in getDataSuccess as a GetBindScaleReformer.
        new FitMoudle10ApiPresenter(this).getBindScale(this);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        if (data instanceof WeightReformer2) {
            // Passes the activity along with the data to the adapter.
            adapter.setData((WeightReformer2) data, this);
        } else if (data instanceof GetBindScaleReformer) {
            // 服务器上已无绑定时清掉本地记录
            GetBindScaleReformer reformer = (GetBindScaleReformer) data;
            // A null device list and an empty one are treated alike, as no binding on the server.
            if (reformer.lstScaleDevice == null || reformer.lstScaleDevice.isEmpty()) {
                BodyFastBindStoreUtils.delBodyFastData("-1", this);
                // Clearing the field as well as the stored data keeps the measuring page from
                // using a scale that is no longer bound.
                bodyFastEvent = null;
            }
            // Runs for every binding answer, including one that still lists devices, so the lock
            // UI matches the current field.
            adapter.checkBodyFastLockUI();
        }
    }

    @Subscribe
    public void onEvent(BodyFastEvent event) {
        // strOperateType "0" 绑定, "1" 解绑
        bodyFastEvent = "1".equals(event.strOperateType) ? null : event;
        // Refreshes the lock UI after each bind or unbind event, so the pages follow
        // bodyFastEvent.
        adapter.checkBodyFastLockUI();
    }

    @Subscribe
    public void onEvent(BodyFatBindFailEvent event) {
        // Shown when a bind attempt reports failure; the dialog's buttons are handled by
        // Mine02WeightDialogListener.
        dialog.createChoiceDialog(new Mine02WeightDialogListener(this), this, "", "未找到体脂秤，请确认体脂秤已开启并靠近手机", "知道了", "取消");
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // Returns false for every key; the back key finishes the screen first.
        return false;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The up button behaves like the back key, then the result of the superclass is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
