package com.lorvelix.fit;

import android.os.Bundle;

import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopTabView;
import com.lorvelix.fit.manager.medalmanager.MedalManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面：本工程只有商城 tab；整个会话中由它注册勋章管理
 */
public class NavMainActivity extends BaseActivity
{
    private MedalManager medalManager;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(new ShopTabView(this));
        medalManager = new MedalManager(this);
        EventBus.getDefault().register(medalManager);
    }

    @Override
    protected void onDestroy()
    {
        EventBus.getDefault().unregister(medalManager);
        super.onDestroy();
    }
}
