/*
 * Membership page. initLayout shows the user's status from the app-wide user model, opens a
 * progress dialog and requests the package list; getDataSuccess then rebuilds the package and
 * privilege rows and preselects the first package. Tapping a package moves the highlight. The buy
 * button sends the selected package's ID to place an order, hands the returned order ID to the
 * payment SDK, and queries the server for the result once the SDK calls back. payResult closes the
 * dialog, posts a VipServiceEvent on EventBus and shows a toast.
 */
package com.lorvelix.fit.fitmoudle.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.VipCommodityReformer;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.FitVipUserView;
import com.lorvelix.fit.fitmoudle13.shop.common.ThirdPartyRequestUtil;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;
import com.lorvelix.fit.supportlib.http.request.FitRxRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员中心：会员状态、会员套餐、会员特权。购买：为选中的套餐下单（支付宝），交给支付 SDK，再向服务器查询支付结果
 */
public class VipCenterActivity extends BaseActivity {
    private TextView vip_state;
    private LinearLayout vip_commodity_layout, vip_privilege_layout;
    /**
     * The highlighted package row; its tag holds the VipCommodityItemEntity whose commodityId the
     * buy button sends. It is null until rows load, and the buy button does nothing while it is
     * null.
     */
    private View selectedCommodity;

    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.vip_center_activity);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("会员中心");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        vip_state = (TextView) findViewById(R.id.vip_state);
        vip_commodity_layout = (LinearLayout) findViewById(R.id.vip_commodity_layout);
        vip_privilege_layout = (LinearLayout) findViewById(R.id.vip_privilege_layout);
        findViewById(R.id.vip_buy_btn).setOnClickListener(new FitAction(this));
        // Only the string "1" counts as a member; null or any other value means not a member.
        boolean isVip = "1".equals(BaseApplication.userModel.isVip);
        FitVipUserView userView = (FitVipUserView) findViewById(R.id.vip_user_icon);
        userView.setIsVip(isVip ? 1 : 0);
        userView.loadUserIcon(BaseApplication.userModel.userImg);
        vip_state.setText(isVip ? "会员特权使用中" : "尚未开通会员");
        // Created before the request because both data callbacks close it.
        dialog = new DialogManager();
        dialog.createProgressDialog(this, getString(R.string.wait_hint));
        // The activity is handed over twice; its getDataSuccess and getDataFail close the dialog
        // opened just above.
        new ApiImpl().getHttp(new ReformerImpl().getURL(EnumConstant.FitUrl.GetVipCommodity), this, this,
                new ReformerImpl().getReformerInterface(EnumConstant.FitUrl.GetVipCommodity), new RequestModel());
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // Closed before the type check, so an unrelated result also ends the spinner.
        dialog.closeDialog();
        if (!(data instanceof VipCommodityReformer))
            return;
        VipCommodityReformer reformer = (VipCommodityReformer) data;
        // Clearing both layouts and the selection makes a repeated response rebuild the lists
        // instead of appending to them.
        vip_commodity_layout.removeAllViews();
        vip_privilege_layout.removeAllViews();
        selectedCommodity = null;
        if (reformer.lstVipPackage != null && reformer.lstVipPackage.lstVipCommodity != null) {
            for (VipCommodityItemEntity commodity : reformer.lstVipPackage.lstVipCommodity) {
                // Row text is the title, two spaces, a yuan sign and the price; a title "Monthly"
                // with price 30 shows "Monthly  ¥30".
                TextView item = addItem(vip_commodity_layout, commodity.commodityTitle + "  ¥" + commodity.price);
                // The tag marks the row as a package for fitOnClick and carries the item for the
                // buy step.
                item.setTag(commodity);
                item.setOnClickListener(new FitAction(this));
                // True only for the first row, so the first package starts selected.
                if (selectedCommodity == null)
                    selectCommodity(item);
            }
        }
        if (reformer.lstVipPrivilege != null) {
            // Privilege rows get no tag and no listener, so they are display only.
            for (VipCommodityItemEntity privilege : reformer.lstVipPrivilege)
                addItem(vip_privilege_layout, privilege.privilegeName);
        }
    }

    @Override
    public <T> void getDataFail(T data) {
        dialog.closeDialog();
        ToastUtils.makeToast(this, getString(R.string.current_network_again_later));
    }

    private TextView addItem(LinearLayout parent, String text) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setTextSize(14);
        // Text size 14 is in sp, while the 24 padding is in raw pixels.
        item.setPadding(0, 24, 0, 24);
        item.setTextColor(ContextCompat.getColor(this, R.color.color_313131));
        parent.addView(item);
        return item;
    }

    private void selectCommodity(View item) {
        // Resets the previous row to white so only one row is highlighted.
        if (selectedCommodity != null)
            selectedCommodity.setBackgroundResource(R.color.white);
        selectedCommodity = item;
        item.setBackgroundResource(R.color.color_ffd208);
    }

    @Override
    public void fitOnClick(View view) {
        // The tag is checked first because package rows have no fixed ID and are recognized only
        // by their tag.
        if (view.getTag() instanceof VipCommodityItemEntity) {
            selectCommodity(view);
        } else if (view.getId() == R.id.vip_buy_btn && selectedCommodity != null) {
            RequestModel requestModel = new RequestModel();
            requestModel.commodityId = ((VipCommodityItemEntity) selectedCommodity.getTag()).commodityId;
            // The dialog opened here stays up through ordering, payment and the result query, and
            // closes in payResult or getDataFail.
            dialog.createProgressDialog(this, getString(R.string.wait_hint));
            // The success value goes to pay as the raw response text; an error goes to
            // getDataFail, which closes the dialog and shows a network toast.
            FitRxRequest.getRequest(1, new ReformerImpl().getURL(EnumConstant.FitUrl.GET_ALI_SIGN), requestModel, this).subscribe(this::pay, this::getDataFail);
        }
    }

    /**
     * 下单的回答（entRet 的 orderId；下单失败时是原样转来的回答，没有 orderId）交给支付 SDK，支付后查询结果
     */
    private void pay(String json) {
        // The parsed RequestModel, carrying orderId, is reused below as the body of the result
        // query.
        final RequestModel order = new Gson().fromJson(json, RequestModel.class);
        // The SDK callback's result is not inspected; the server query alone decides the outcome.
        ThirdPartyRequestUtil.payOrder("0", order.orderId, result -> FitRxRequest.getRequest(1, new ReformerImpl().getURL(EnumConstant.FitUrl.ALI_CHECK_RESULTS), order, this)
                .subscribe(this::payResult, this::getDataFail));
    }

    /**
     * 未支付时服务器回答失败（entError），FitRxRequest 原样转来
     */
    private void payResult(String json) {
        dialog.closeDialog();
        VipServiceEvent event = new VipServiceEvent();
        // Any response containing "entError" counts as unpaid; every other response counts as
        // paid.
        event.isPayVip = json.contains("entError") ? "0" : "1";
        // Posted whether or not payment succeeded; subscribers read isPayVip to tell the two cases
        // apart.
        EventBus.getDefault().post(event);
        ToastUtils.makeToast(this, "1".equals(event.isPayVip) ? "支付成功" : "支付未完成，未开通会员");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key and the toolbar home button both finish with the exit transition; only
            // the back key is consumed here.
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
