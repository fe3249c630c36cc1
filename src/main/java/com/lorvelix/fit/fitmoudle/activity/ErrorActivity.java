/*
 * Fallback screen with a back-navigating toolbar; both the hardware back key and the toolbar home
 * button finish it with the exit transition.
 */
package com.lorvelix.fit.fitmoudle.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;

/**
 * 目标页面找不到时打开的错误页
 */
public class ErrorActivity extends BaseActivity {

    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.error_activity);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setBackgroundResource(R.color.white);
        // Registering the toolbar as the action bar is what lets a navigation click arrive in
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            // Returning true consumes the key, so the default back handling is skipped after this
            // finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // Home is still passed on to super after finishing, so the return value comes from the
        // default handling.
        return super.onOptionsItemSelected(menuItem);
    }
}
