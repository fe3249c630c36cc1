package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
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
import com.lorvelix.fit.fitmoudle13.shop.model.PaySuccessModel;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.DeleteOrderReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品订单详情：状态、收货地址、商品、金额；待付款可去支付或取消，已发货可查看物流，已完成、已取消可删除
 */
public class MineOrderDetailActivity extends BaseActivity
{
    /**
     * Intent extra that must hold a Serializable EntorderdetInfoData; initLayout casts and
     * dereferences it with no null check.
     */
    public static final String KEY_ORDER_DATA = "commodity.data";
    /**
     * Replaced whole by each successful orderInfo reply; only countTime is carried over from the
     * previous copy.
     */
    private EntorderdetInfoData data;
    /**
     * Set once from the intent data and read by OrderOperationDialogListener; a server refresh
     * does not update it.
     */
    String strOrderType;
    TextView order_state;
    private CountdownView countdownView;
    private TextView operateTv;

    static EntorderdetInfoData data(MineOrderDetailActivity activity)
    {
        return activity.data;
    }

    /**
     * 待付款的订单为取消（"0"），其他为删除（"1"）
     */
    static String operationType(MineOrderDetailActivity activity)
    {
        // Example: orderState "1" gives "0"; "4" or "5" gives "1". It is read again when the
        // delete reply arrives, so the choice follows the state at that moment.
        return "1".equals(activity.data.entorderbaseInfo.orderState) ? "0" : "1";
    }

    /**
     * 按订单状态显示操作按钮
     */
    static void refreshOrderButtons(MineOrderDetailActivity activity)
    {
        // Codes map as: "1" shows countdown, pay and operate; "3" or "6" shows track; "4" or "5"
        // shows operate only; any other code hides all four. Example: "5" leaves just the operate
        // button, labelled c_156_3.
        String state = activity.data.entorderbaseInfo.orderState;
        boolean toPay = "1".equals(state);
        // Only hides the countdown; stopping it is left to the caller.
        activity.countdownView.setVisibility(toPay ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.to_pay_tv).setVisibility(toPay ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.track_tv).setVisibility("3".equals(state) || "6".equals(state) ? View.VISIBLE : View.GONE);
        activity.operateTv.setVisibility(toPay || "4".equals(state) || "5".equals(state) ? View.VISIBLE : View.GONE);
        activity.operateTv.setText(toPay ? R.string.order_detail_cancel : R.string.c_156_3);
    }

    @Override
    public void initLayout(Bundle bundle)
    {
        setContentView(R.layout.mine_order_detail_layout);
        dialog = new DialogManager();
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.c_144_1));
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        order_state = findViewById(R.id.order_state);
        countdownView = findViewById(R.id.to_pay_countdown);
        // Views and listeners are bound before initData, which starts the countdown and calls
        // refreshOrderButtons on these fields.
        countdownView.setOnCountdownEndListener(new MineOrderDetailActivity$PayCountdownEndListener(this));
        operateTv = findViewById(R.id.order_operate_tv);
        // fitOnClick branches on exactly these four ids.
        for (int id : new int[] { R.id.order_operate_tv, R.id.to_pay_tv, R.id.track_tv, R.id.copy_order_num_btn })
            findViewById(id).setOnClickListener(new FitAction(this));
        data = (EntorderdetInfoData) getIntent().getSerializableExtra(KEY_ORDER_DATA);
        strOrderType = data.orderType;
        // Draws the intent data first so the page is filled before the server reply arrives.
        initData();
        // 再取一次服务器上的订单详情
        RequestModel model = new RequestModel();
        model.orderId = data.entorderbaseInfo.orderId;
        model.orderType = data.orderType;
        // Signed the same way as the delete request.
        model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + model.orderId + NdkUtils.getSignBaseUrl()).toUpperCase();
        new MyOrderPresenter(this).orderInfo(this, model);
    }

    private void initData()
    {
        // initData reruns after every refresh and after a cancel, redrawing every field from the
        // current data.
        order_state.setText(MineOrderTools.orderCodeConvertText(data.entorderbaseInfo.orderState));
        order_state.setTextColor(ContextCompat.getColor(this, MineOrderTools.orderCodeConvertColor(data.entorderbaseInfo.orderState)));
        // With no address the name and address views keep their layout text and postage shows as
        // "0".
        if (data.entadressInfo != null)
        {
            ((TextView) findViewById(R.id.address_name_tv)).setText(data.entadressInfo.name + "  " + data.entadressInfo.telNumber);
            ((TextView) findViewById(R.id.address_tv)).setText(data.entadressInfo.area + data.entadressInfo.adress);
        }
        ((TextView) findViewById(R.id.order_number)).setText(UseStringUtils.getStr(R.string.c_142_6, data.entorderbaseInfo.orderId));
        ((TextView) findViewById(R.id.order_time)).setText(String.format("下单时间：%s", DateUtils.StringToFormat(data.orderTime, "yyyy-M-d HH:mm")));
        ((TextView) findViewById(R.id.commodity_total_num)).setText(UseStringUtils.getStr(R.string.c_144_5, data.entorderbaseInfo.totalNum));
        MineOrderTools.addCommodityInfo(this, (LinearLayout) findViewById(R.id.commodity_item_info_layout), data.entorderbaseInfo.lstorderInfo);
        ((TextView) findViewById(R.id.payment_method_value)).setText(MineOrderTools.orderPaymentMethod(String.valueOf(data.payType)));
        ((TextView) findViewById(R.id.commodity_amount_value)).setText(MineOrderTools.convertPrice03(data.totalPrice));
        ((TextView) findViewById(R.id.transport_price_value)).setText(MineOrderTools.convertPrice03(data.entadressInfo == null ? "0" : data.entadressInfo.postage));
        ((TextView) findViewById(R.id.coupon_value)).setText("-" + MineOrderTools.convertPrice03(StringUtils.isNull(data.couponAmount) ? "0" : data.couponAmount));
        ((TextView) findViewById(R.id.actual_payment_value)).setText(MineOrderTools.convertPrice03(data.entorderbaseInfo.realPrice));
        // countTime is a deadline on the elapsedRealtime clock, not a duration. Example: countTime
        // = now + 600000 gives 600000 ms left; a passed deadline gives remain <= 0.
        long remain = data.countTime - SystemClock.elapsedRealtime();
        // The countdown starts only for state "1" with time left; rerunning initData restarts it
        // against the same deadline.
        if ("1".equals(data.entorderbaseInfo.orderState) && remain > 0)
            countdownView.start(remain);
        refreshOrderButtons(this);
    }

    @Override
    public void fitOnClick(View view)
    {
        int id = view.getId();
        if (id == R.id.order_operate_tv)
            dialog.createChoiceDialog(new MineOrderDetailActivity$OrderOperationDialogListener(this), this, "", getString("0".equals(operationType(this)) ? R.string.order_detail_cancel_hint : R.string.c_156_1));
        else if (id == R.id.to_pay_tv)
        {
            PaySuccessModel model = new PaySuccessModel();
            model.allPrice = data.totalPrice;
            model.actualValue = data.entorderbaseInfo.realPrice;
            model.actualDeMoney = data.slaePrice;
            model.vipDiscountValue = data.vipDisAmount;
            model.couponAmount = data.couponAmount;
            // Postage stays null when the order has no address.
            model.postage = data.entadressInfo == null ? null : data.entadressInfo.postage;
            model.lstSaleInfo = data.lstSaleInfo;
            startActivity(new Intent(this, MineOrderPayMethodActivity.class)
                    .putExtra(MineOrderPayMethodActivity.KEY_REAL_MONEY, data.entorderbaseInfo.realPrice)
                    .putExtra(MineOrderPayMethodActivity.KEY_ORDER_ID, data.entorderbaseInfo.orderId)
                    .putExtra(MineOrderPayMethodActivity.KEY_PAY_SUCCESS_DATA, model));
            AnimationUtil.pageJumpAnim(this, 0);
        }
        else if (id == R.id.track_tv)
        {
            startActivity(new Intent(this, MineOrderTrackActivity.class).putExtra(MineOrderTrackActivity.KEY_ORDER_ID, data.entorderbaseInfo.orderId)
                    .putExtra(MineOrderTrackActivity.KEY_ORDER_TIME, data.orderTime));
            AnimationUtil.pageJumpAnim(this, 0);
        }
        else if (id == R.id.copy_order_num_btn)
        {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, data.entorderbaseInfo.orderId));
            // Shown after the order id is put on the clipboard as plain text with no label.
            ToastUtils.makeToast(this, "复制成功");
        }
    }

    @Override
    public <T> void getDataSuccess(T result)
    {
        // Closes the progress dialog the delete listener opened; on a refresh reply there may be
        // none open.
        dialog.closeDialog();
        // A reply with no entorderdetInfo is ignored and the intent copy stays on screen.
        if (result instanceof MineOrderInfoReformer && ((MineOrderInfoReformer) result).entorderdetInfo != null)
        {
            // The local deadline is saved so the server copy cannot reset the running countdown.
            long countTime = data.countTime;
            data = ((MineOrderInfoReformer) result).entorderdetInfo;
            data.countTime = countTime;
            initData();
        }
        else if (result instanceof DeleteOrderReformer)
        {
            DeleteOrderReformer reformer = (DeleteOrderReformer) result;
            // Anything but "Y" keeps the page as is, showing the server message only when entError
            // is present.
            if (!"Y".equals(reformer.result))
            {
                if (reformer.entError != null)
                    ToastUtils.makeToast(this, reformer.entError.errorMessage);
                return;
            }
            String operationType = operationType(this);
            EventBus.getDefault().post(new DeleteOrderEvent(operationType, data.entorderbaseInfo.orderId));
            // Delete closes the page; cancel stays and redraws below.
            if ("1".equals(operationType))
            {
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                return;
            }
            // After a cancel the state becomes "5", so refreshOrderButtons hides pay and relabels
            // the operate button.
            data.entorderbaseInfo.orderState = "5";
            countdownView.stop();
            initData();
        }
    }

    @Override
    public <T> void getDataFail(T result)
    {
        // Failures only close the dialog; no message is shown.
        dialog.closeDialog();
    }

    @Override
    public void onBackPressed()
    {
        // Exit animation 1; forward jumps here use 0.
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }
}
