/*
 * Opens the filtered action screen for a tapped classification row, passing the row's name and id
 * and a type flag read from the activity's type view.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.Intent;
import android.view.View;

import com.lorvelix.fit.fitmoudle.AnimationUtil;

import org.byteam.superadapter.OnItemClickListener;

class ActionClassifyItemClickListener implements OnItemClickListener {
    final ActionClassifyActivity activity;

    ActionClassifyItemClickListener(ActionClassifyActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int viewType, int position) {
        Intent intent = new Intent(this.activity, ActionScreenActivity.class);
        // position indexes lstActClassifyInfo directly, so adapter rows must match that list one
        // to one.
        intent.putExtra("ACTION_NAME", ActionClassifyActivity.getClassifyReformer(this.activity).lstActClassifyInfo.get(position).actClassifyName);
        intent.putExtra("ACTION_ID", ActionClassifyActivity.getClassifyReformer(this.activity).lstActClassifyInfo.get(position).actClassifyId);
        // ACTION_TYPE is the string "1" when the type view is VISIBLE and "0" when it is INVISIBLE
        // or GONE.
        intent.putExtra("ACTION_TYPE", ActionClassifyActivity.getTypeView(this.activity).getVisibility() == View.VISIBLE ? "1" : "0");
        this.activity.startActivity(intent);
        AnimationUtil.pageJumpAnim(this.activity, 0);
    }
}
