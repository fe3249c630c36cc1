/*
 * Searches for a nearby body-fat scale over Bluetooth LE once coarse location permission is
 * granted, and closes with a success toast or a failure dialog when the bind reply arrives through
 * getDataSuccess. The scanner, timer, result string, countdown and ripple view live in private
 * fields, and the package-private static accessors let other classes in the package read and
 * change them, including the permission listener, scan callback and countdown task created here.
 * Every exit ends in finish with the back animation; close also cancels the timer and stops the
 * scan.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kitnew.ble.QNApiManager;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.radar.RippleEffectLayout;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BindScaleReformer;
import com.lorvelix.fit.fitmoudle10.organize.utils.BindFailDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定体脂秤: 搜索附近的体脂秤(倒计时内), 找到即绑定并上传
 */
public class BindBodyFastScale extends BaseActivity {
    /**
     * Created along with the activity. The Timer field starts null, so close cancels a timer only
     * after one has been stored through setTimer.
     */
    public TimerTask task = new BindBodyFastScaleCountdownTask(this);
    private String bindResult;
    private Timer timer;
    /**
     * Starting countdown value; other classes read and change it through getCountdown and
     * setCountdown.
     */
    private int countdown = 30;
    private QNApiManager api;
    private RippleEffectLayout rippleLayout;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.bind_body_fast_scale);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("绑定体脂秤");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        // Android requires location permission before a BLE scan returns results; what happens
        // once the permission is granted is decided by the listener given here.
        CompDeviceInfoUtils.applyPermissions(this, new BindBodyFastScaleReadyListener(this), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    @Override
    public <T> void getDataSuccess(T data) {
        if (data instanceof BindScaleReformer) {
            // Any result other than exactly Y, including null, counts as a failure and shows the
            // server message; the page is finished in both cases.
            if ("Y".equals(((BindScaleReformer) data).result))
                ToastUtils.makeToast(this, "绑定成功");
            else
                new BindFailDialog(this).showBindFailDialog(((BindScaleReformer) data).message);
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    /**
     * Cancelling the timer first stops further countdown ticks. stopSearching checks for null, so
     * close also works before the scanner is created.
     */
    private void close() {
        if (timer != null)
            timer.cancel();
        stopSearching(this);
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            close();
        // Returns false for every key, so the event is not consumed and default handling still
        // runs after close.
        return false;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Analytics hooks record the selected item and, further down, whether super handled it;
        // the home item also closes the page before the item is forwarded.
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home)
            close();
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    static String getBindResult(BindBodyFastScale scale) {
        return scale.bindResult;
    }

    static void setBindResult(BindBodyFastScale scale, String result) {
        scale.bindResult = result;
    }

    static Timer getTimer(BindBodyFastScale scale) {
        return scale.timer;
    }

    static void setTimer(BindBodyFastScale scale, Timer timer) {
        scale.timer = timer;
    }

    static int getCountdown(BindBodyFastScale scale) {
        return scale.countdown;
    }

    static void setCountdown(BindBodyFastScale scale, int countdown) {
        scale.countdown = countdown;
    }

    static void setApi(BindBodyFastScale scale, QNApiManager api) {
        scale.api = api;
    }

    static void setRippleLayout(BindBodyFastScale scale, RippleEffectLayout layout) {
        scale.rippleLayout = layout;
    }

    static RippleEffectLayout getRippleLayout(BindBodyFastScale scale) {
        return scale.rippleLayout;
    }

    static void startBinding(BindBodyFastScale scale) {
        // No scan starts once the activity is finishing. setApi must have run first, because api
        // is used here without a null check.
        if (!scale.isFinishing())
            scale.api.startLeScan(new BindBodyFastScaleScanCallback(scale));
    }

    static void stopSearching(BindBodyFastScale scale) {
        if (scale.api != null)
            scale.api.stopScan();
    }
}
