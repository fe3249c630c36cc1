/*
 * Shows a dialog listing exit causes from a string-array resource. It reports either the picked
 * cause or a choice to keep training through a single listener.
 */
package com.lorvelix.fit.fitmoudle3.video.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lorvelix.fit.fitmoudle3.video.R;

/**
 * 训练中途退出时选择退出原因
 */
public class ExistCauseUtils {

    public interface OnExistCauseClickListener {
        void onContinue();

        void onExistCauseClick(String cause);
    }

    /**
     * 选择原因时回调onExistCauseClick; 点"继续训练"或取消对话框时回调onContinue
     */
    public static Dialog showExistCauseDialog(Context context, final OnExistCauseClickListener listener) {
        // Final so the item click can index it; which is the position in this array.
        final String[] causes = context.getResources().getStringArray(R.array.exist_cause);
        return new AlertDialog.Builder(context).setTitle(R.string.exist_cause_title)
                .setItems(causes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking an item dismisses the dialog without cancelling it, so
                        // onContinue is not also called.
                        listener.onExistCauseClick(causes[which]);
                    }
                })
                .setPositiveButton(R.string.exist_cause_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button dismisses rather than cancels, so onContinue fires
                        // only once here.
                        listener.onContinue();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A back press or an outside touch cancels the dialog, and that is treated
                        // as continuing.
                        listener.onContinue();
                    }
                })
                .show();
    }
}
