/*
 * Rating prompt screen. Both buttons get a FitAction listener built on this activity. fitOnClick
 * opens the app market only for the positive button, then closes the page either way with the exit
 * transition.
 */
package com.lorvelix.fit.fitmoudle.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 评分邀请：去应用市场好评，或关闭
 */
public class AppCommentActivity extends BaseActivity {

    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.app_comment_activity);
        findViewById(R.id.app_comment_good).setOnClickListener(new FitAction(this));
        findViewById(R.id.app_comment_close).setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View view) {
        if (view.getId() == R.id.app_comment_good)
            CompDeviceInfoUtils.AppJumpToMarket(this);
        finish();
        // Called after finish so that the exit transition applies to this close.
        AnimationUtil.pageJumpAnim(this, 1);
    }
}
