package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.fitmoudle.R;

/**
 * 对话框管理：确认、列表、能量提示、等待对话框。closeDialog 关闭最近创建的一个
 */
public class DialogManager implements DialogInterface {
    private Dialog mDialog;

    /**
     * 按钮点击转给 listener，which 为 DialogInterface.BUTTON_POSITIVE(-1) / BUTTON_NEGATIVE(-2) 或列表序号
     */
    private static android.content.DialogInterface.OnClickListener toClick(final FitInterfaceUtils.DialogListener listener) {
        return new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (listener != null)
                    listener.onDialogClick(dialog, which);
            }
        };
    }

    private Dialog show(AlertDialog.Builder builder) {
        closeDialog();
        mDialog = builder.create();
        mDialog.show();
        return mDialog;
    }

    @Override
    public Dialog createChoiceDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String message) {
        return createChoiceDialog(listener, context, title, message, context.getString(R.string.make_sure), context.getString(R.string.cancel_hint));
    }

    /**
     * @param positive 确认按钮文字(which = -1)
     * @param negative 取消按钮文字(which = -2)
     */
    public Dialog createChoiceDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String message, String positive, String negative) {
        return show(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, toClick(listener)).setNegativeButton(negative, toClick(listener)));
    }

    /**
     * 同 createChoiceDialog，另设确认、取消按钮和内容、标题的文字颜色(颜色资源id)
     */
    public Dialog createChoiceDialogWithColor(FitInterfaceUtils.DialogListener listener, Context context, String title, String message, String positive, String negative,
                                              int positiveColor, int negativeColor, int messageColor, int titleColor) {
        AlertDialog dialog = (AlertDialog) createChoiceDialog(listener, context, title, message, positive, negative);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, positiveColor));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, negativeColor));
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null)
            messageView.setTextColor(ContextCompat.getColor(context, messageColor));
        TextView titleView = dialog.findViewById(context.getResources().getIdentifier("alertTitle", "id", "android"));
        if (titleView != null)
            titleView.setTextColor(ContextCompat.getColor(context, titleColor));
        return dialog;
    }

    /**
     * 列表选择对话框，which 为所选项的序号
     */
    @Override
    public void createDialog(FitInterfaceUtils.DialogListener listener, Context context, String[] items) {
        show(new AlertDialog.Builder(context).setItems(items, toClick(listener)));
    }

    /**
     * 能量解锁提示：确认(-1)关闭，取消(-2)去解锁
     * @param energy 提示内容
     */
    @Override
    public void createEnergyHintDialog(FitInterfaceUtils.DialogListener listener, Context context, String type, String energy, String from) {
        show(new AlertDialog.Builder(context).setMessage(energy)
                .setPositiveButton("知道了", toClick(listener)).setNegativeButton("去解锁", toClick(listener)));
    }

    @Override
    public void createProgressDialog(Context context, String message) {
        closeDialog();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        mDialog = progressDialog;
        mDialog.show();
    }

    @Override
    public void closeDialog() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
        mDialog = null;
    }

    /**
     * 自定义布局的对话框（透明背景、无标题），未显示
     * @param type 1：居中，其他：底部
     */
    public static Dialog guide_Dialog(Context context, int layoutId, int type) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(type == 1 ? Gravity.CENTER : Gravity.BOTTOM);
        return dialog;
    }
}
