/*
 * No-op implementation of the UI init listener: every callback is empty, so subclasses override
 * only what they need.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;

public class BaseDialog implements FitInterfaceUtils.UIInitListener {

    public void fitOnClick(View v) {
    }

    public void initLayout(Bundle recovery) {

    }

    /**
     * Nothing in this class assigns it, so it stays null until set from outside.
     */
    public DialogInterface dialogInterface;

    @Override
    public <T> void getDataSuccess(T data) {

    }

    @Override
    public <T> void getDataFail(T errorMessage) {

    }

    @Override
    public <T> void onRefresh(T message) {

    }

}
