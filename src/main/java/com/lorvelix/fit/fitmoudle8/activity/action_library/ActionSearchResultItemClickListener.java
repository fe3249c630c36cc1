/*
 * Handles taps on search results: if the tapped action is unlocked or the user is a VIP, it opens
 * the action details screen with the whole result list, and otherwise it opens the unlock screen.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.Intent;
import android.view.View;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

import org.byteam.superadapter.OnItemClickListener;

class ActionSearchResultItemClickListener implements OnItemClickListener {
    final ActionSearchActivity activity;

    ActionSearchResultItemClickListener(ActionSearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int viewType, int position) {
        // position 0 is the list header
        if (ActionSearchActivity.getUnlockChecker(this.activity).checkIsUnLock(ActionSearchActivity.getTimeData(this.activity).timeKey, ActionSearchActivity.getSearchResult(this.activity).lstActDetInfo.get(position - 1)) || "1".equals(BaseApplication.userModel.isVip)) {
            Intent intent = new Intent(this.activity, ActionDetailsActivity.class);
            intent.putExtra("original.data", ActionSearchActivity.getSearchResult(this.activity).lstActDetInfo);
            // The details screen receives the full list plus this index and the time key, not just
            // the tapped item.
            intent.putExtra("intent.current.actionModel", position - 1);
            intent.putExtra("system.time", ActionSearchActivity.getTimeData(this.activity).timeKey);
            this.activity.startActivity(intent);
            AnimationUtil.pageJumpAnim(this.activity, 0);
            return;
        }
        Intent intent2 = new Intent(this.activity, ActionUnLockActivity.class);
        this.activity.startActivity(intent2);
        AnimationUtil.pageJumpAnim(this.activity, 0);
    }
}
