/*
 * Despite extending BaseDialog, shows the message as a toast on the application context and builds
 * no dialog window.
 */
package com.lorvelix.fit.fitmoudle13.shop.dialog;

import android.content.Context;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.ToastUtils;

public class ErrorDialog extends BaseDialog {

    public ErrorDialog(Context context){
        mContext = context;
    }

    public void showErrorDialog(String content){
        ToastUtils.makeToast(BaseApplication.appliContext, content);
    }
}
