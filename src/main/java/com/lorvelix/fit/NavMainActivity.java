/*
 * Builds the shop page and wires it to the default EventBus for the page's lifetime. initLayout
 * registers a new MedalManager and the activity itself, and onDestroy removes both. onResume sends
 * a GetRecommendInfo request each time the page returns to the foreground, with the activity
 * serving as both Context and result listener.
 */
package com.lorvelix.fit;

import android.content.Intent;
import android.os.Bundle;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.event.GotoShopTabEvent;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopTabView;
import com.lorvelix.fit.manager.medalmanager.MedalManager;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页面：本工程只有商城 tab；每次回到前台取训练统计(BaseApplication.headModel)，整个会话中由它注册勋章管理
 */
public class NavMainActivity extends BaseActivity
{
    /**
     * Created and registered in initLayout and unregistered in onDestroy, so unregister receives
     * the same subscriber object that was registered.
     */
    private MedalManager medalManager;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(new ShopTabView(this));
        medalManager = new MedalManager(this);
        EventBus.getDefault().register(medalManager);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        ReformerImpl reformer = new ReformerImpl();
        // The URL and the parser both come from the same FitUrl constant, and a fresh empty
        // RequestModel is sent on every resume.
        new ApiImpl().getHttp(reformer.getURL(EnumConstant.FitUrl.GetRecommendInfo), this, this, reformer.getReformerInterface(EnumConstant.FitUrl.GetRecommendInfo), new RequestModel());
    }

    /**
     * 去商城(如全部商品可用的优惠券): 主页面回到最前, 显示商城 tab
     */
    @Subscribe
    public void onEvent(GotoShopTabEvent event)
    {
        // CLEAR_TOP closes activities stacked above an existing instance, and SINGLE_TOP hands
        // this intent to that instance instead of creating a second one.
        startActivity(new Intent(this, NavMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering before super.onDestroy stops the bus from holding the finished activity
        // and its MedalManager.
        EventBus.getDefault().unregister(medalManager);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
