/*
 * RelativeLayout base for sub-views that implements the shared UI callback interface with empty
 * methods, so subclasses override only what they need. Unlike BaseActivity, nothing here calls
 * initLayout automatically.
 */
package com.lorvelix.fit.fitmoudle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

/**
 * 页面中的子视图基类：空的数据回调，子类只重写用到的
 */
public class BaseNavView extends RelativeLayout implements FitInterfaceUtils.UIInitListener {

    public BaseNavView(Context context) {
        super(context);
    }

    public void fitOnClick(View view) {
    }

    public void initLayout(Bundle savedInstanceState) {
    }

    public <T> void getDataSuccess(T data) {
    }

    public <T> void getDataFail(T data) {
    }

    public <T> void onRefresh(T data) {
    }
}
