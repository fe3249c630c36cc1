/*
 * Pay page for an order that already exists: the user picks Alipay or WeChat Pay, and pay_tv calls
 * ThirdPartyRequestUtil.payOrder with that choice and the order id, handing the reply JSON to
 * onPayResult. A "Success" of "true" sets payStatus to 1, posts PAYMENT_SUCCESS and opens the
 * success page; anything else shows an error and stays. A countdown started on open shows the
 * timeout dialog, and back press shows the give-up dialog; both listeners read this page through
 * the static accessors.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.common.ThirdPartyRequestUtil;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.event.EventConstant;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择支付方式并支付。支付结果由支付替身给出（总是未支付），支付成功才去支付成功页
 */
public class MineOrderPayMethodActivity extends BaseActivity
{
    public static final String KEY_DATA = "key.data";
    public static final String KEY_REAL_MONEY = "key.real.money";
    public static final String KEY_ORDER_ID = "key.order.id";
    /**
     * Read only in onPayResult and forwarded unchanged to the success page.
     */
    public static final String KEY_PAY_SUCCESS_DATA = "PAY_SUCCESS_DATA";
    /** 下单后 30 分钟内支付 */
    private static final long PAY_TIME = 30 * 60 * 1000L;
    private String orderId;
    /** 0 未支付，1 已支付 */
    private int payStatus = 0;
    /** "0" 支付宝，"1" 微信支付 */
    private String payMethod = "0";
    private ImageView alipayCheck, wechatCheck;

    /**
     * Package-private accessors used by the dialog listeners.
     */
    static int getPayStatus(MineOrderPayMethodActivity activity)
    {
        return activity.payStatus;
    }

    static String getOrderId(MineOrderPayMethodActivity activity)
    {
        return activity.orderId;
    }

    @Override
    public void initLayout(Bundle bundle)
    {
        setContentView(R.layout.mine_order_pay_method_activity);
        dialog = new DialogManager();
        // Shown in pay_order_tv and sent with the payment request.
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitle(getString(R.string.pay_method_title));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.pay_money_tv)).setText(MineOrderTools.convertPrice03(getIntent().getStringExtra(KEY_REAL_MONEY)));
        ((TextView) findViewById(R.id.pay_order_tv)).setText(getString(R.string.c_142_6, orderId));
        alipayCheck = findViewById(R.id.alipay_check);
        wechatCheck = findViewById(R.id.wechat_check);
        for (int id : new int[] { R.id.alipay_rl, R.id.wechat_rl, R.id.pay_tv })
            findViewById(id).setOnClickListener(new FitAction(this));
        CountdownView countdown = findViewById(R.id.pay_countdown);
        // When the countdown ends, the timeout dialog opens; its listener decides by payStatus.
        countdown.setOnCountdownEndListener(cv -> dialog.createChoiceDialog(new MineOrderPayMethodActivity$PayTimeoutDialogListener(this), this, "", getString(R.string.pay_method_timeout)));
        countdown.start(PAY_TIME);
    }

    @Override
    public void fitOnClick(View view)
    {
        if (view.getId() == R.id.pay_tv)
        {
            // The current payMethod is sent; it stays "0" unless the WeChat row was tapped.
            ThirdPartyRequestUtil.payOrder(payMethod, orderId, this::onPayResult);
            return;
        }
        // Only the two method rows reach here: wechat_rl gives "1", alipay_rl gives "0".
        payMethod = view.getId() == R.id.wechat_rl ? "1" : "0";
        // Exactly one of the two checks is shown selected.
        alipayCheck.setImageResource("0".equals(payMethod) ? R.mipmap.comm_btn_selected : R.mipmap.btn_normal);
        wechatCheck.setImageResource("1".equals(payMethod) ? R.mipmap.comm_btn_selected : R.mipmap.btn_normal);
    }

    private void onPayResult(String json)
    {
        try
        {
            // optString gives "" when the key is missing, so a missing "Success" counts as unpaid;
            // a JSON boolean true also reads as "true".
            if (!"true".equals(new JSONObject(json).optString("Success")))
            {
                new ErrorDialog(this).showErrorDialog(getString(R.string.pay_method_unpaid));
                return;
            }
        }
        catch (JSONException e)
        {
            // Unparseable JSON is only logged: no dialog, and payStatus stays 0.
            LogUtils.e(e);
            return;
        }
        // Set before finish so a timeout dialog already open sees the order as paid.
        payStatus = 1;
        EventBus.getDefault().post(EventConstant.PAYMENT_SUCCESS);
        startActivity(new Intent(this, MineOrderPaySuccessActivity.class).putExtra(MineOrderPaySuccessActivity.KEY_PAY_METHOD, payMethod)
                .putExtra(MineOrderPaySuccessActivity.KEY_DATA, getIntent().getSerializableExtra(KEY_PAY_SUCCESS_DATA))
                .putExtra(MineOrderPaySuccessActivity.KEY_PAGE_FROM, "0"));
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Three texts: message, positive (continue) and the leave button.
        dialog.createChoiceDialog(new MineOrderPayMethodActivity$GiveUpPayDialogListener(this), this, "", getString(R.string.pay_method_give_up), getString(R.string.pay_method_continue), getString(R.string.pay_method_leave));
    }
}
