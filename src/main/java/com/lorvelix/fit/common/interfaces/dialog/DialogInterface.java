/*
 * Dialog factory contract. createChoiceDialog returns the Dialog it builds, while the list,
 * energy-hint and progress variants return nothing, so callers keep no reference to those and rely
 * on closeDialog. The simple name clashes with android.content.DialogInterface, so a file using
 * both needs a full name.
 */
package com.lorvelix.fit.common.interfaces.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

/**
 * 对话框
 */
public interface DialogInterface {

    /**
     * 确认、取消对话框
     */
    Dialog createChoiceDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String message);

    /**
     * 列表选择对话框
     */
    void createDialog(FitInterfaceUtils.DialogListener listener, Context context, String[] items);

    /**
     * 能量解锁提示对话框
     */
    void createEnergyHintDialog(FitInterfaceUtils.DialogListener listener, Context context, String type, String energy, String from);

    /**
     * 等待对话框
     */
    void createProgressDialog(Context context, String message);

    void closeDialog();
}
