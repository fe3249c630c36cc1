/*
 * Lists scale products fetched by the presenter and lets the user go on to bind a scale.
 * initLayout sets up the toolbar and list, then requests the products; the reply arrives in
 * getDataSuccess, which fills the list. The bind button leads to fitOnClick, which checks
 * Bluetooth first and then either asks the user to turn it on or opens BindBodyFastScale.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.BodyFatBuyAdapter;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.BindBodyFastScale;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BodyFatSteelyarBuyReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 体脂秤购买: 商城里的体脂秤商品; 已有体脂秤时去绑定(需打开蓝牙)
 */
public class BodyFatSteelyardBuyActivity extends BaseActivity {
    private RecyclerView recyclerView;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.bodyfat_steelyard_buy_activity);
        // The inherited dialog field is set here because fitOnClick uses it for the Bluetooth
        // prompt.
        this.dialog = new DialogManager();
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("体脂秤");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The FitAction wraps this activity, and fitOnClick handles the bind_scale id.
        findViewById(R.id.bind_scale).setOnClickListener(new FitAction(this));
        new FitMoudle10ApiPresenter(this).getScalePro(this);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // Other result types, or a reply without a product list, leave the list with no adapter.
        if (data instanceof BodyFatSteelyarBuyReformer && ((BodyFatSteelyarBuyReformer) data).lstPro != null)
            recyclerView.setAdapter(new BodyFatBuyAdapter(this, ((BodyFatSteelyarBuyReformer) data).lstPro, R.layout.bodyfat_buy_item));
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.bind_scale) {
            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            // A null adapter means the device has no Bluetooth at all, and it gets the same prompt
            // as Bluetooth being off.
            if (bluetooth == null || !bluetooth.isEnabled()) {
                // Returns after the prompt, so the user must tap bind again once Bluetooth is on.
                dialog.createChoiceDialog(new BodyFatSteelyardBuyActivity$OpenBluetoothDialogListener(this), this, "", "绑定体脂秤需要打开蓝牙", "去打开", "取消");
                return;
            }
            startActivity(new Intent(this, BindBodyFastScale.class));
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page with exit animation 1; the method returns false for every key and
        // never calls super.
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
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
