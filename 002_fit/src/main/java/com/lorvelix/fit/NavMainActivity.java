package com.lorvelix.fit;

import android.os.Bundle;

import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopTabView;

/**
 * 主页面：本工程只有商城 tab
 */
public class NavMainActivity extends BaseActivity
{
    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(new ShopTabView(this));
    }
}
