/*
 * Lists the user's bound scales and reports when one is unbound. initLayout requests the bound
 * scales, and getDataSuccess handles two kinds of reply: the scale list builds the adapter, and a
 * later unbind result closes the progress dialog. On success it posts a BodyFastEvent with operate
 * type "1" over EventBus and closes the page; on failure it shows the server message and stays.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.model.GetBindScaleModel;
import com.lorvelix.fit.common.reformer.GetBindScaleReformer;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.BodyFatUnBindAdapter;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.BodyFastEvent;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BindScaleReformer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 解绑体脂秤: 列出已绑定的体脂秤, 解绑后通知体重页
 */
public class BodyFatUnBindActivity extends BaseActivity {
    private RecyclerView recyclerView;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.bodyfat_unbind_activity);
        // Created before any request, since both the unbind callback and getDataFail use it.
        this.dialog = new DialogManager();
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("我的体脂秤");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new FitMoudle10ApiPresenter(this).getBindScale(this);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        if (data instanceof GetBindScaleReformer) {
            ArrayList<GetBindScaleModel> scales = ((GetBindScaleReformer) data).lstScaleDevice;
            // A missing list becomes empty, so the adapter is still built and the list shows no
            // rows.
            if (scales == null)
                scales = new ArrayList<>();
            // names is built in the same order as scales, so row i shows the name of scale i.
            ArrayList<String> names = new ArrayList<>();
            for (GetBindScaleModel scale : scales)
                names.add(scale.scaleName);
            BodyFatUnBindAdapter adapter = new BodyFatUnBindAdapter(this, names, R.layout.bodyfat_unbind_item);
            adapter.setBindScaleModelList(scales);
            // The adapter calls this when an unbind starts; only the waiting dialog is shown here,
            // and the outcome returns as a BindScaleReformer.
            adapter.setListener(new BodyFatUnBindAdapter.OnUnBindListener() {
                @Override
                public void onUnBind() {
                    dialog.createProgressDialog(BodyFatUnBindActivity.this, getString(R.string.wait_hint));
                }
            });
            recyclerView.setAdapter(adapter);
        } else if (data instanceof BindScaleReformer) {
            dialog.closeDialog();
            // Anything other than exactly "Y", null included, counts as failure and keeps the page
            // open.
            if (!"Y".equals(((BindScaleReformer) data).result)) {
                ToastUtils.makeToast(this, ((BindScaleReformer) data).message);
                return;
            }
            ToastUtils.makeToast(this, "解绑成功");
            BodyFastEvent event = new BodyFastEvent();
            // The event carries only operate type "1", with no device data.
            event.strOperateType = "1";
            EventBus.getDefault().post(event);
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    @Override
    public <T> void getDataFail(T data) {
        // Any failed request, list or unbind, only closes the dialog; no message is shown.
        dialog.closeDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
