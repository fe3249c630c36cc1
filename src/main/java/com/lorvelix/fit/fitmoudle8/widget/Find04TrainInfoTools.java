/*
 * Holds the energy-action helpers. checkIsUnLock compares an action's unlock end time in
 * milliseconds with the server time. showUnLockSuccessDialog reports a successful unlock.
 * checkIsOverdue shows a one-time hint when the server gives no end time but a local unlock record
 * remains.
 */
package com.lorvelix.fit.fitmoudle8.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;

/**
 * 能量动作：是否已解锁，解锁成功提示
 */
public class Find04TrainInfoTools {

    public interface UnLockDismissListener {
        void dialogDismiss();
    }

    /**
     * 非能量动作（"0"）或解锁到期时间（毫秒）晚于服务器时间 systemTime（yyyy-MM-dd HH:mm:ss）时为已解锁
     */
    public boolean checkIsUnLock(String systemTime, ResponseModel.ActionData actionData) {
        // Flag "0" returns unlocked before any time is parsed.
        if ("0".equals(actionData.energyActFlag))
            return true;
        // A missing end time or server time counts as locked.
        if (StringUtils.isNull(actionData.endTime) || StringUtils.isNull(systemTime))
            return false;
        // The comparison is strict, so an end time equal to the server instant counts as locked.
        return Long.valueOf(actionData.endTime) > Long.valueOf(DateUtils.date2TimeStamp(systemTime, "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * 解锁成功提示，关闭时通知 listener
     */
    public static void showUnLockSuccessDialog(Context context, String message, final UnLockDismissListener listener) {
        // The button has no click listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(context).setTitle("解锁成功").setMessage(message).setPositiveButton("知道了", null)
                .setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(android.content.DialogInterface dialog) {
                        // Called on every dismissal, including the back key, not only on the
                        // button.
                        listener.dialogDismiss();
                    }
                }).show();
    }

    /**
     * 用户的解锁到期时间 endTime 为空，而本地记录过解锁时，解锁已过期：提示一次（取消按钮去解锁）并清除记录
     */
    public static void checkIsOverdue(Context context, DialogInterface dialog, String endTime, FitInterfaceUtils.DialogListener listener) {
        // Returns when the server still gives an end time or there is no local record; because the
        // record is cleared below, the hint appears once per expiry.
        if (!StringUtils.isNull(endTime) || StringUtils.isNull(SharePreferenceUtils.getActionUnlockTime(context)))
            return;
        MessageModel messageModel = new Gson().fromJson(SharePreferenceUtils.getMessageNumJson(), MessageModel.class);
        // Uses useComment from the stored message JSON when it is present, and otherwise the fixed
        // expiry text.
        dialog.createEnergyHintDialog(listener, context, "3", messageModel != null && !StringUtils.isNull(messageModel.useComment) ? messageModel.useComment : "能量动作的解锁已到期", "action");
        SharePreferenceUtils.putActionUnlockTime(context, null);
    }
}
