/*
 * Handles the confirm-clear dialog on the notice page. When the positive button (-1) is pressed
 * and an adapter exists, it stores the msgId of list entry 1 in the "messagetable" preference
 * under "messagekey" plus the user id. It then swaps in a one-entry list holding null and drops
 * the activity's message reformer. In both cases it stops a running refresh.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.DialogListener;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.utils.PreferencesTools;

import java.util.ArrayList;

class Mine02NoticeActivity$ClearAllDialogListener implements FitInterfaceUtils.DialogListener {

    final Mine02NoticeActivity activity;

    Mine02NoticeActivity$ClearAllDialogListener(Mine02NoticeActivity activity) {
        this.activity = activity;
    }

    public void onDialogClick(DialogInterface dialog, int which) {
        if (which == -1) {
            if (Mine02NoticeActivity.adapter(this.activity) != null) {
                // The list must hold at least two entries, or get(1) throws
                // IndexOutOfBoundsException.
                MessageModel item = Mine02NoticeActivity.adapter(this.activity).getList().get(1);
                //保存已阅读的消息
                PreferencesTools.saveValueToTable("messagetable", "messagekey" + BaseApplication.userModel.userId, item.msgId);
                ArrayList<MessageModel> messageModels = new ArrayList<>();
                // The new list keeps exactly one null entry rather than being empty.
                messageModels.add(null);
                Mine02NoticeActivity.adapter(this.activity).setList(messageModels);
                Mine02NoticeActivity.adapter(this.activity).notifyDataSetChanged();
                Mine02NoticeActivity.setMessageReformer(this.activity, null);
            }
            if (Mine02NoticeActivity.swipeToLoadLayout(this.activity).isRefreshing()) {
                Mine02NoticeActivity.swipeToLoadLayout(this.activity).setRefreshing(false);
            }
        }
    }
}
