/*
 * Shows a one-button alert with a fixed message chosen by type and reports dismissal to an
 * optional listener.
 */
package com.lorvelix.fit.fitmoudle8.widget.guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 新功能引导：指向 target 的提示，关闭时通知 listener（参数为引导的类型名）
 */
public class UpgradeGuide {

    public interface OnGuideCloseListener {
        void onClose(String guideName);
    }

    /**
     * @param type 3：课程介绍，4：加入训练
     */
    public static void showGuideUi1(View target, Activity activity, final int type, final OnGuideCloseListener listener) {
        // Skips the dialog when target is null or the activity is finishing, so no dialog opens on
        // an activity that is going away.
        if (target == null || activity.isFinishing())
            return;
        // Only type 3 gets the course-introduction message; every other value gets the
        // join-training text.
        String message = type == 3 ? "向上滑动查看课程介绍和全部课时" : "加入训练后，可在首页查看和开始课程";
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("我知道了", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (listener != null)
                            listener.onClose(String.valueOf(type));
                    }
                }).show();
    }
}
