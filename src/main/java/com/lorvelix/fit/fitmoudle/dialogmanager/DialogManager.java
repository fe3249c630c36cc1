/*
 * Builds and shows the app's standard dialogs, keeping at most one of them in mDialog. Every path
 * that shows a dialog first calls closeDialog, so a new confirm, list, energy, week or progress
 * dialog dismisses the previously tracked one. Button and list clicks reach a DialogListener
 * through toClick as the framework's which value. guide_Dialog is static, returns a dialog that is
 * not yet shown and is never tracked.
 */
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
import com.lorvelix.fit.common.model.NoticeModel;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;

/**
 * 对话框管理：确认、列表、能量提示、等待对话框。closeDialog 关闭最近创建的一个
 */
public class DialogManager implements DialogInterface {
    /**
     * The only dialog closeDialog acts on. It is null before the first show and after closeDialog.
     */
    private Dialog mDialog;

    /**
     * 按钮点击转给 listener，which 为 DialogInterface.BUTTON_POSITIVE(-1) / BUTTON_NEGATIVE(-2) 或列表序号
     */
    private static android.content.DialogInterface.OnClickListener toClick(final FitInterfaceUtils.DialogListener listener) {
        return new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                // With a null listener the click is dropped, but AlertDialog still dismisses
                // itself after a button or plain list-item click.
                if (listener != null)
                    listener.onDialogClick(dialog, which);
            }
        };
    }

    private Dialog show(AlertDialog.Builder builder) {
        // Closing first keeps a single tracked dialog; otherwise the earlier one would stay on
        // screen with no reference left to close it.
        closeDialog();
        mDialog = builder.create();
        mDialog.show();
        return mDialog;
    }

    @Override
    public Dialog createChoiceDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String message) {
        // The default button texts come from R.string.make_sure and R.string.cancel_hint.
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
        // The choice dialog has already been shown by this point, which matters because
        // AlertDialog.getButton returns null until the dialog is shown. The cast holds because
        // show() builds through AlertDialog.Builder.
        AlertDialog dialog = (AlertDialog) createChoiceDialog(listener, context, title, message, positive, negative);
        // The color arguments are color resource ids resolved with ContextCompat.getColor, not
        // ARGB values.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, positiveColor));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, negativeColor));
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null)
            messageView.setTextColor(ContextCompat.getColor(context, messageColor));
        // The title is found through the framework's "alertTitle" id. If the lookup finds no view,
        // the title keeps its default color.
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
    /**
     * 分享渠道选择，which 即 ShareManager 的 shareTo(0 微信, 1 朋友圈, 2 微博, 3 QQ, 4 QQ空间)，按页面编号 page 分享
     */
    public void showShareChoiseDialog(Context context, final int page, final Object shareModel, DialogInterface dialogInterface) {
        // A new ShareManager is created per call. The chosen row's index, 0 to 4 in the order of
        // the five labels below, is passed to shareFitData together with page.
        final ShareManager shareManager = new ShareManager(context, dialogInterface);
        createDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(android.content.DialogInterface dialog, int which) {
                shareManager.shareFitData(shareModel, page, which);
            }
        }, context, new String[]{"微信", "朋友圈", "微博", "QQ", "QQ空间"});
    }

    @Override
    public void createEnergyHintDialog(FitInterfaceUtils.DialogListener listener, Context context, String type, String energy, String from) {
        // The message shows energy. The "知道了" button reaches the listener as -1 and "去解锁" as -2.
        show(new AlertDialog.Builder(context).setMessage(energy)
                .setPositiveButton("知道了", toClick(listener)).setNegativeButton("去解锁", toClick(listener)));
    }

    /**
     * 新提醒选择重复的星期: 确认(-1)按所选更新 model 后交给 onRightClick, 返回(-2)以原时间调 onBackClick
     */
    public void creatChooseWeekDialog(Context context, final NoticeModel model, final FitInterfaceUtils.WeekMoreClickListener listener) {
        // Example: an entry with day "一" and showOnOff "1" becomes the label "周一" and starts
        // ticked.
        String[] days = new String[model.weekList.size()];
        final boolean[] checked = new boolean[days.length];
        for (int i = 0; i < days.length; i++) {
            days[i] = "周" + model.weekList.get(i).day;
            checked[i] = "1".equals(model.weekList.get(i).showOnOff);
        }
        show(new AlertDialog.Builder(context).setTitle(model.noticeTime)
                .setMultiChoiceItems(days, checked, new android.content.DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which, boolean isChecked) {
                        // Ticks change only the local array. The model stays untouched until the
                        // positive button copies them back.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(context.getString(R.string.make_sure), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Writes "1" or "0" for each day in list order, then hands the updated
                        // model to onRightClick. Cancelling with the back key or an outside touch
                        // calls neither listener method.
                        for (int i = 0; i < checked.length; i++)
                            model.weekList.get(i).showOnOff = checked[i] ? "1" : "0";
                        listener.onRightClick(model);
                    }
                })
                .setNegativeButton("返回", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // The model keeps its previous days, and only the notice time is passed
                        // back.
                        listener.onBackClick(model.noticeTime);
                    }
                }));
    }

    @Override
    public void createProgressDialog(Context context, String message) {
        // ProgressDialog is not built through AlertDialog.Builder, so it bypasses show() and
        // repeats the close-then-track steps here.
        closeDialog();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Outside touches no longer dismiss it, but the back key still can, since the dialog stays
        // cancelable.
        progressDialog.setCanceledOnTouchOutside(false);
        mDialog = progressDialog;
        mDialog.show();
    }

    @Override
    public void closeDialog() {
        // mDialog is cleared even when the dialog was not showing, so repeated calls do nothing.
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
        // requestWindowFeature must come before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        // The transparent window background lets the layout's own shape show without the default
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(type == 1 ? Gravity.CENTER : Gravity.BOTTOM);
        return dialog;
    }
}
