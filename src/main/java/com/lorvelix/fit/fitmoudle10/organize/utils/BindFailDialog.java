/*
 * Shows a bind-failure message as a toast using the constructor's context, without the base
 * class's dialog setup.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import android.content.Context;

import com.lorvelix.fit.common.utils.ToastUtils;

public class BindFailDialog extends BindFailBaseDialog
{
    public BindFailDialog(Context paramContext) {
        super.mContext = paramContext;
    }

    public void showBindFailDialog(String strMsg) {
        ToastUtils.makeToast(mContext, strMsg);
    }
}
