/*
 * Wraps an AlertDialog whose body is an inflated layout. Call setContentView before show or
 * findViewById, and show before hideButtonLayout, because each relies on the view or dialog
 * created by the earlier call.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

/**
 * 内容为自定义布局的对话框
 */
public class MaterialDialog {
    private Context mContext;
    private View mContentView;
    private AlertDialog mAlertDialog;

    public MaterialDialog(Context context) {
        this.mContext = context;
    }

    public MaterialDialog setContentView(int layoutResId) {
        this.mContentView = LayoutInflater.from(mContext).inflate(layoutResId, null);
        return this;
    }

    public void show() {
        // The dialog is not cancelable, so the back key does not close it; only dismiss() does.
        // Each show() builds a new dialog.
        mAlertDialog = new AlertDialog.Builder(mContext).setView(mContentView).setCancelable(false).create();
        mAlertDialog.show();
    }

    /**
     * 隐藏底部按钮栏
     */
    public void hideButtonLayout() {
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = mAlertDialog.getButton(which);
            if (button != null)
                button.setVisibility(View.GONE);
        }
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void dismiss() {
        // Before show() there is no dialog, so this does nothing.
        if (mAlertDialog != null)
            mAlertDialog.dismiss();
    }
}
