/*
 * Base activity that hands layout setup to initLayout right after super.onCreate and supplies
 * empty click and data callbacks for subclasses to override.
 */
package com.lorvelix.fit.fitmoudle;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;

/**
 * 页面基类：onCreate 中调用 initLayout，接收数据回调
 */
public abstract class BaseActivity extends AppCompatActivity implements FitInterfaceUtils.UIInitListener {

    /**
     * 对话框管理，由子类创建
     */
    public DialogManager dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the activity is set up before the subclass sets its content
        // view.
        initLayout(savedInstanceState);
    }

    public void fitOnClick(View view) {
    }

    public <T> void getDataSuccess(T data) {
    }

    public <T> void getDataFail(T data) {
    }

    public <T> void onRefresh(T data) {
    }
}
