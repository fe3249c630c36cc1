package com.lorvelix.fit;

import android.os.Bundle;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopTabView;
import com.lorvelix.fit.manager.medalmanager.MedalManager;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面：本工程只有商城 tab；启动时取训练统计(BaseApplication.headModel)，整个会话中由它注册勋章管理
 */
public class NavMainActivity extends BaseActivity
{
    private MedalManager medalManager;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(new ShopTabView(this));
        ReformerImpl reformer = new ReformerImpl();
        new ApiImpl().getHttp(reformer.getURL(EnumConstant.FitUrl.GetRecommendInfo), this, this, reformer.getReformerInterface(EnumConstant.FitUrl.GetRecommendInfo), new RequestModel());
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
