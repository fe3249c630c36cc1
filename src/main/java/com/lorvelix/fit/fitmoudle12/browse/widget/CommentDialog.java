/*
 * Builds two centered, cancelable dialogs with transparent backgrounds and no title.
 * createCommentDialog wraps a CommentDialogView and forwards its clicks to the caller's listener,
 * then dismisses. createReportDialog inflates a layout and fills it with one clickable text row
 * per report option chosen by mark. It reports the tapped row to the listener as a 1-based index.
 * Both methods pass the shown dialog to VdsAgent right after show().
 */
package com.lorvelix.fit.fitmoudle12.browse.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class CommentDialog {
    public void createCommentDialog(final FitInterfaceUtils.DialogListener listener, Context context, String commentNum){
        // No dialog is shown when StringUtils.isNull(commentNum) is true or the text is exactly
        // "0", so a zero count never opens it.
        if (StringUtils.isNull(commentNum) || "0".equals(commentNum)) return;
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature has to run before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The inner listener passes null in place of the dialog interface, so callers can use only
        // which; the dialog is dismissed after the callback even when listener is null.
        dialog.setContentView(new CommentDialogView(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialogInterface, int which) {
                if (listener != null){
                    listener.onDialogClick(null, which);
                }
                dialog.dismiss();
            }
        }, context, commentNum));
        // Gravity is set on the window attributes after the content is in place and before show().
        WindowManager.LayoutParams lParams = dialog.getWindow().getAttributes();
        lParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lParams);
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    public void createReportDialog(final FitInterfaceUtils.DialogListener listener, final Context context, String title, String mark){
        // Any exception while building or showing the dialog is only logged, and no dialog
        // appears; for example, a null mark makes the String switch throw NullPointerException.
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.report_dialog_layout, null);
            TextView titleTv = layout.findViewById(R.id.dialog_title);
            titleTv.setText(title);
            layout.setWeightSum(5);

            final String[] contentList;
            // mark picks the option set: "0" gives five rows, "1" three, "2" five, and any other
            // value a single row with the h_41_5 text.
            switch (mark) {
                case "0":
                    contentList = new String[]{context.getString(R.string.h_38_2), context.getString(R.string.h_38_3),
                            context.getString(R.string.h_38_4), context.getString(R.string.h_38_5), context.getString(R.string.h_38_6)};
                    break;
                case "1":
                    contentList = new String[]{context.getString(R.string.h_40_2), context.getString(R.string.h_40_3),
                            context.getString(R.string.h_40_4)};
                    break;
                case "2":
                    contentList = new String[]{context.getString(R.string.h_41_2), context.getString(R.string.h_41_3),
                            context.getString(R.string.h_41_6), context.getString(R.string.h_41_4), context.getString(R.string.h_41_5)};
                    break;
                default:
                    contentList = new String[]{context.getString(R.string.h_41_5)};
                    break;
            }

            for(int i = 0; i < contentList.length; i ++){
                // The loop index is copied into a final local so each click listener captures its
                // own row number.
                final int index = i;
                TextView tv = new TextView(context);

                TypedValue typedValue = new TypedValue();
                // Resolves the theme's selectableItemBackground so each row shows the platform
                // touch feedback; setBackground exists only from API 16, hence the version check.
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                int mBackground = android.R.attr.selectableItemBackground;
                TypedArray ta = context.getTheme().obtainStyledAttributes(typedValue.resourceId, new int[] { mBackground });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    tv.setBackground(ta.getDrawable(0));
                // recycle hands the TypedArray back and must come after getDrawable has read from
                // it.
                ta.recycle();

                tv.setText(contentList[index]);
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Gives 24dp horizontal and 12dp vertical padding, converted to pixels for the
                // device.
                int padding = CompDeviceInfoUtils.convertOfDip(context, 24);
                int padding_v = CompDeviceInfoUtils.convertOfDip(context, 12);
                tv.setPadding(padding, padding_v, padding, padding_v);
                layout.addView(tv, lParams);
                tv.setOnClickListener(new FitAction(null){
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Dismiss runs first for every row. With mark "1", row 1 sends which 1,
                        // row 2 sends 2, and row 3, the last, only closes. With the default set,
                        // the single row is also the last, so it never reaches the listener.
                        dialog.dismiss();
                        // 最后一项只关闭对话框
                        if (index == contentList.length - 1) return;
                        if (listener != null){
                            listener.onDialogClick(null, index + 1);
                        }
                        // super.onClick runs only for rows that got past the last-row check.
                        super.onClick(v);
                    }
                });

            }
            // The content view is set only after all rows have been added to the layout.
            dialog.setContentView(layout);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Width is 79.17% of BaseApplication.screenWidth, truncated to int; a 1080 px screen
            // gives 855 px.
            params.width = (int)(BaseApplication.screenWidth * 0.7917);
            params.gravity= Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
            dialog.show();
            // The dialog is passed to VdsAgent only after show() has run.
            VdsAgent.showDialog(dialog);
        } catch (Exception e){
            LogUtils.e(e);
        }
    }
}
