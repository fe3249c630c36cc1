/*
 * Shows one order's details: number, time, status, items, payment method and amounts, with actions
 * to contact support, copy the order number or delete the order. The order comes either whole from
 * the intent or from a MyOrderPresenter.orderInfo request made with an id and type from the
 * intent. initData renders whatever is in the data field. Replies come back through
 * getDataSuccess, which renders a fetched order or, after a confirmed delete, posts
 * DeleteOrderEvent and closes the screen. A progress dialog is opened before each request and
 * closed on every reply.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CustomerServiceUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.event.DeleteOrderEvent;
import com.lorvelix.fit.fitmoudle13.shop.model.EntorderdetInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.DeleteOrderReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;

import org.greenrobot.eventbus.EventBus;

public class CampOrderDetailActivity extends BaseActivity {
    /**
     * Intent keys for the intent extras. initLayout reads extras under string literals with the
     * same text.
     */
    public static final String KEY_ORDER_DATA = "commodity.data";
    public static final String KEY_ORDER_ID = "order.id";
    public static final String KEY_ORDER_TYPE = "order.type";
    private TextView actual_payment_value;
    private TextView commodity_amount_value;
    private LinearLayout commodity_item_info_layout;
    private TextView commodity_total_num;
    /**
     * Order being shown. The copy and delete actions read its order id, and it is replaced when an
     * orderInfo reply arrives.
     */
    private EntorderdetInfoData data;
    private TextView order_number;
    private TextView order_state;
    private TextView order_time;
    private TextView payment_method_value;
    String strOrderId;
    String strOrderType;
    private CustomToolBar toolBar;

    /**
     * Exceptions from closing the dialog are logged and swallowed, so a failing dismiss cannot
     * stop the reply handling that follows.
     */
    private void closeDialog() {
        try {
            if (this.dialog != null) {
                this.dialog.closeDialog();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Needs data and its entorderbaseInfo to be set, because every line dereferences them.
     */
    private void initData() {
        int str1=R.string.c_142_6;
        order_number.setText(UseStringUtils.getStr(str1, new String[]{this.data.entorderbaseInfo.orderId}));
        order_time.setText(String.format("下单时间：%s", DateUtils.StringToFormat(this.data.orderTime, "yyyy-M-d HH:mm")));
        order_state.setText(MineOrderTools.orderCodeConvertText(this.data.entorderbaseInfo.orderState));
        order_state.setTextColor(ContextCompat.getColor(this, MineOrderTools.orderCodeConvertColor(this.data.entorderbaseInfo.orderState)));
        int str2=R.string.c_144_5;
        commodity_total_num.setText(UseStringUtils.getStr(str2, new String[]{this.data.entorderbaseInfo.totalNum}));
        MineOrderTools.addCommodityInfo(this, this.commodity_item_info_layout, this.data.entorderbaseInfo.lstorderInfo, this.data.entorderbaseInfo.fcoinPrice, this.data.orderType);
        this.payment_method_value.setText(MineOrderTools.orderPaymentMethod(this.data.payType));
        // Pay type "6" adds the coin price in brackets after the money amount. If convertPrice
        // gives "99.00" and fcoinPrice is "50", the text is "99.00 (50F币)". Any other pay type
        // shows the converted price alone. The actual-payment line below follows the same rule.
        String totalPrice = "6".equals(this.data.payType) ? String.format(MineOrderTools.convertPrice(this.data.totalPrice) + " (%s)", new Object[]{this.data.entorderbaseInfo.fcoinPrice + "F币"}) : MineOrderTools.convertPrice(this.data.totalPrice);
        this.commodity_amount_value.setText(totalPrice);
        String realPrice = "6".equals(this.data.payType) ? String.format(MineOrderTools.convertPrice(this.data.entorderbaseInfo.realPrice) + " (%s)", new Object[]{this.data.entorderbaseInfo.fcoinPrice + "F币"}) : MineOrderTools.convertPrice(this.data.entorderbaseInfo.realPrice);
        this.actual_payment_value.setText(realPrice);
    }

    private void initView() {
        this.toolBar = (CustomToolBar) findViewById(R.id.toolbar);
        this.order_number = (TextView) findViewById(R.id.order_number);
        this.order_time = (TextView) findViewById(R.id.order_time);
        this.order_state = (TextView) findViewById(R.id.order_state);
        this.commodity_total_num = (TextView) findViewById(R.id.commodity_total_num);
        this.commodity_item_info_layout = (LinearLayout) findViewById(R.id.commodity_item_info_layout);
        this.payment_method_value = (TextView) findViewById(R.id.payment_method_value);
        this.commodity_amount_value = (TextView) findViewById(R.id.commodity_amount_value);
        this.actual_payment_value = (TextView) findViewById(R.id.actual_payment_value);
    }

    public void fitOnClick(View view) {
        if (view.getId() == R.id.contact_customer_service) {
            CustomerServiceUtils.openServiceActivity(this);
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (view.getId() == R.id.delete_order) {
            // With no network, a toast is shown and no confirmation dialog opens.
            if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.current_network_again_later));
                return;
            }
            final String alertContent = StringUtils.getStringResources(R.string.c_156_1);
            this.dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                public void onDialogClick(DialogInterface dialogInterface, int which) {
                    // Only -1, the positive button in DialogInterface terms, sends the delete. Any
                    // other button just closes the dialog.
                    if (which == -1) {
                        CampOrderDetailActivity.this.dialog.createProgressDialog(CampOrderDetailActivity.this, StringUtils.getStringResources(R.string.wait_hint));
                        RequestModel requestModel = new RequestModel();
                        requestModel.orderId = CampOrderDetailActivity.this.data.entorderbaseInfo.orderId;
                        requestModel.operationType = "1";
                        requestModel.orderType = CampOrderDetailActivity.this.data.orderType;
                        // The signature is the upper-cased MD5 of user id, order id and
                        // NdkUtils.getSignBaseUrl(), concatenated in that order. The fetch in
                        // initLayout builds it the same way.
                        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + CampOrderDetailActivity.this.data.entorderbaseInfo.orderId
                                + NdkUtils.getSignBaseUrl()).toUpperCase();
                        new MyOrderPresenter(CampOrderDetailActivity.this).deleteOrder(CampOrderDetailActivity.this, requestModel);
                    }
                }
            }, this, "", alertContent, StringUtils.getStringResources(R.string.c_156_3), StringUtils.getStringResources(R.string.c_156_2));
        } else if (view.getId() == R.id.copy_order_num_btn) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
            if (clipboardManager != null) {
                // No toast is shown when the clipboard service is unavailable.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, this.data.entorderbaseInfo.orderId));
                ToastUtils.makeToast(this, "复制成功");
            }
        }
        // Runs for every click, including the ones handled above.
        super.fitOnClick(view);
    }

    public <T> void getDataFail(T result) {
        closeDialog();
        super.getDataFail(result);
    }

    public <T> void getDataSuccess(T data) {
        // The dialog is closed before the result type is checked, so it closes for delete and
        // detail replies alike.
        closeDialog();

        if (data instanceof DeleteOrderReformer) {
            DeleteOrderReformer result = (DeleteOrderReformer) data;
            // Only a "Y" result counts as deleted. Any other result toasts the server message when
            // one is present and leaves the screen open.
            if ("Y".equals(result.result)) {
                EventBus.getDefault().post(new DeleteOrderEvent("1", this.data.entorderbaseInfo.orderId));
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
            } else if (result.entError != null && !StringUtils.isNull(result.entError.errorMessage)) {
                ToastUtils.makeToast(this, result.entError.errorMessage);
                return;
            }
        } else if (data instanceof MineOrderInfoReformer) {
            // A fetched order replaces the field and renders the same way as one passed in the
            // intent.
            this.data = ((MineOrderInfoReformer) data).entorderdetInfo;
            initData();
        }
    }

    public void initLayout(Bundle bundle)
    {
        setContentView(R.layout.camp_order_detail_layout);
        initView();
        this.dialog = new DialogManager();
        this.toolBar.setTitle(getString(R.string.c_144_1));
        this.toolBar.setNavIcon(R.mipmap.btn_back_black);
        this.toolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        this.toolBar.setBackgroundResource(R.color.white);
        setSupportActionBar(this.toolBar);
        // A whole order from the intent is rendered at once with no request. Otherwise a fetch is
        // made, but only when both id and type are present. Without either, nothing is requested
        // and the views stay empty.
        if (getIntent() != null)
        {
            this.data = ((EntorderdetInfoData)getIntent().getSerializableExtra("commodity.data"));
            if (this.data != null) {
                initData();
            }else{
                this.strOrderId = getIntent().getStringExtra("order.id");
                this.strOrderType = getIntent().getStringExtra("order.type");
                if (!StringUtils.isNull(this.strOrderId)&& !StringUtils.isNull(this.strOrderType))
                {
                    // The progress dialog opened here is closed in getDataSuccess or getDataFail.
                    this.dialog.createProgressDialog(this, "请稍后...");
                    RequestModel localRequestModel = new RequestModel();
                    localRequestModel.orderId = this.strOrderId;
                    localRequestModel.orderType = this.strOrderType;
                    localRequestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + this.strOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
                    new MyOrderPresenter(this).orderInfo(this, localRequestModel);
                }
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // For key code 4 the screen closes with the exit animation, and the event still goes on to
        // the superclass.
        if (keyCode == 4) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Instrumented
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        VdsAgent.onOptionsItemSelected(this, menuItem);
        // For this item id the screen closes with the exit animation. The superclass result is
        // still reported to VdsAgent and returned.
        if (menuItem.getItemId() == 16908332) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        boolean bool = super.onOptionsItemSelected(menuItem);
        VdsAgent.handleClickResult(new Boolean(bool));
        return bool;
    }
}
