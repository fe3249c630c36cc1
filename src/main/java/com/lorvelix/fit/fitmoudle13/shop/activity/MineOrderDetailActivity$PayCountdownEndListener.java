package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.support.v4.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.lorvelix.fit.fitmoudle13.shop.event.DeleteOrderEvent;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;

import org.greenrobot.eventbus.EventBus;

class MineOrderDetailActivity$PayCountdownEndListener implements CountdownView.OnCountdownEndListener {
    MineOrderDetailActivity$PayCountdownEndListener(MineOrderDetailActivity activity) {
        super();
    	this.activity = activity;
    }
	final MineOrderDetailActivity activity;
    /**
     * When the countdown ends, a DeleteOrderEvent with "0" and this order id is posted. The local
     * order is then set to state "5", and its text and color are shown before refreshOrderButtons runs.
     */
    public void onEnd(CountdownView view) {
        EventBus.getDefault().post(new DeleteOrderEvent("0", MineOrderDetailActivity.data(this.activity).entorderbaseInfo.orderId));
        MineOrderDetailActivity.data(this.activity).entorderbaseInfo.orderState = "5";
        this.activity.order_state.setText(MineOrderTools.orderCodeConvertText(MineOrderDetailActivity.data(this.activity).entorderbaseInfo.orderState));
        this.activity.order_state.setTextColor(ContextCompat.getColor(this.activity, MineOrderTools.orderCodeConvertColor(MineOrderDetailActivity.data(this.activity).entorderbaseInfo.orderState)));
        MineOrderDetailActivity.refreshOrderButtons(this.activity);
    }
}
