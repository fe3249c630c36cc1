/*
 * Holds four order lists in a ViewPager with equal tabs and handles deletions that
 * MineOrderAdapter requests. deleteOrder sends a signed request, and on a "Y" result
 * getDataSuccess posts a DeleteOrderEvent, which this activity also receives: the lists drop the
 * order and strFlag is renewed. The hint bar then changes color and fades out, and the fade
 * listener reloads the all-orders list. The EventBus registration made in initLayout is undone in
 * onDestroy.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MineOrderAdapter;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.event.DeleteOrderEvent;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.DeleteOrderReformer;
import com.lorvelix.fit.fitmoudle13.shop.widget.MineAllOrderView;
import com.lorvelix.fit.fitmoudle13.shop.widget.MineCompletedOrderView;
import com.lorvelix.fit.fitmoudle13.shop.widget.MinePendPayView;
import com.lorvelix.fit.fitmoudle13.shop.widget.MinePendReceiveView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

/**
 * 我的订单：全部、待付款、待收货、已完成四页。删除订单成功后顶部提示，提示消失后刷新全部订单
 */
public class MineOrderActivity extends BaseActivity implements MineOrderAdapter.DeleteOrderListener
{
    /** 打开时显示的页（"0" 全部 … "3" 已完成） */
    public static final String KEY_PAGE_TYPE = "PAGE_TYPE";
    /**
     * Package-private so that the nested listener and runnable classes can call the all-orders
     * view directly.
     */
    MineAllOrderView mineAllOrderView;
    MinePendPayView minePendPayView;
    MinePendReceiveView minePendReceiveView;
    MineCompletedOrderView mineCompletedOrderView;
    private ViewPager viewPager;
    private View hintView;
    /** 数据标识：订单有变化时更换，各页下次显示时据此重新加载 */
    private String strFlag = String.valueOf(System.currentTimeMillis());
    /**
     * Id of the most recent order sent for deletion. getDataSuccess reads it to build the event,
     * so a second delete sent before the first reply replaces it.
     */
    private String deleteOrderId;

    /**
     * Static accessors let the separate listener classes read private fields.
     */
    static String strFlag(MineOrderActivity activity)
    {
        return activity.strFlag;
    }

    static View hintView(MineOrderActivity activity)
    {
        return activity.hintView;
    }

    @Override
    public void initLayout(Bundle bundle)
    {
        setContentView(R.layout.mine_order_activity);
        dialog = new DialogManager();
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitle(getString(R.string.mine_order_title));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        hintView = findViewById(R.id.order_hint_tv);
        mineAllOrderView = new MineAllOrderView(this);
        minePendPayView = new MinePendPayView(this);
        minePendReceiveView = new MinePendReceiveView(this);
        mineCompletedOrderView = new MineCompletedOrderView(this);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new CustomViewPagerAdapter(Arrays.asList(mineAllOrderView, minePendPayView, minePendReceiveView, mineCompletedOrderView)));
        // A limit of 3 keeps all four pages alive, so moving between tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new MineOrderActivity$MineOrderChangeListener(this));
        CustomTabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setViewPager(viewPager, new String[] { "全部", "待付款", "待收货", "已完成" });
        // The extra is turned into a page index, and only the all-orders page is loaded here, and
        // only when it is the start page.
        int page = StringUtils.string2Int(getIntent().getStringExtra(KEY_PAGE_TYPE));
        viewPager.setCurrentItem(page);
        if (page == 0)
            mineAllOrderView.initAllData(false, strFlag);
        // Registered after the views are built, because onDeleteOrderEvent uses them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void deleteOrder(String orderId, String orderType)
    {
        deleteOrderId = orderId;
        dialog.createProgressDialog(this, getString(R.string.wait_hint));
        RequestModel model = new RequestModel();
        model.orderId = orderId;
        model.operationType = "1";
        model.orderType = orderType;
        // The sign is user id, order id and NdkUtils.getSignBaseUrl() joined in that order, passed
        // to generateMD5Encrypt and upper-cased.
        model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + orderId + NdkUtils.getSignBaseUrl()).toUpperCase();
        new MyOrderPresenter(this).deleteOrder(this, model);
    }

    @Override
    public <T> void getDataSuccess(T data)
    {
        dialog.closeDialog();
        if (!(data instanceof DeleteOrderReformer))
            return;
        DeleteOrderReformer result = (DeleteOrderReformer) data;
        // Any result other than "Y", null included, counts as failure. An error dialog appears
        // only when entError is present.
        if (!"Y".equals(result.result))
        {
            if (result.entError != null)
                new ErrorDialog(this).showErrorDialog(result.entError.errorMessage);
            return;
        }
        // With ThreadMode.MAIN and a post made on the main thread, EventBus calls
        // onDeleteOrderEvent right away, so strFlag is renewed before the later reload reads it.
        EventBus.getDefault().post(new DeleteOrderEvent("1", deleteOrderId));
        // 提示条由黄变白后淡出，再刷新全部订单
        hintView.setVisibility(View.VISIBLE);
        // The color animation runs for 800 ms alongside the 1500 ms fade. Only the end of the fade
        // starts the reload.
        ValueAnimator animator = ValueAnimator.ofObject(new MineOrderActivity$ArgbColorEvaluator(this), ContextCompat.getColor(this, R.color.color_ffd208), ContextCompat.getColor(this, R.color.white));
        animator.addUpdateListener(new MineOrderActivity$HintColorUpdateListener(this));
        animator.setDuration(800);
        animator.start();
        hintView.startAnimation(com.lorvelix.fit.fitmoudle13.shop.utils.AnimationUtil.alpha1To0(1500, new MineOrderActivity$HintFadeOutListener(this)));
    }

    @Override
    public <T> void getDataFail(T data)
    {
        dialog.closeDialog();
    }

    /**
     * "0" 订单已取消（超时、放弃支付、取消订单），"1" 订单已删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteOrderEvent(DeleteOrderEvent event)
    {
        // The all and completed lists receive both type and id, while the pending-pay list changes
        // only for type "0". strFlag is renewed last so that later loads see the change.
        mineAllOrderView.deleteOrderRefresh(event.strType, event.strOrderId);
        if ("0".equals(event.strType))
            minePendPayView.deleteOrderRefresh(event.strOrderId);
        mineCompletedOrderView.deleteOrderRefresh(event.strType, event.strOrderId);
        strFlag = String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering before super.onDestroy means no further event reaches the activity once it
        // is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }
}
