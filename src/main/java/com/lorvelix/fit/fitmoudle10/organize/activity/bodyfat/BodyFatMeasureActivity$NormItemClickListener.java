/*
 * Opens BodyFatDetailActivity when a norm item is tapped. It passes the tapped position and the
 * activity's norm list as JSON, unless the body-fat value shown reads "0".
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import android.content.Intent;
import android.view.View;

import com.lorvelix.fit.fitmoudle.AnimationUtil;

import org.byteam.superadapter.OnItemClickListener;

class BodyFatMeasureActivity$NormItemClickListener
        implements OnItemClickListener {
    final BodyFatMeasureActivity activity;

    BodyFatMeasureActivity$NormItemClickListener(BodyFatMeasureActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View itemView, int viewType, int position) {
        // Only text that is exactly "0" blocks navigation; any other text, including empty text,
        // proceeds.
        if ("0".equals(this.activity.bodyFatValue.getText().toString())) {
            return;
        }
        Intent intent = new Intent(this.activity, BodyFatDetailActivity.class);
        intent.putExtra("scroll.pos", position);
        intent.putExtra("norm.data", this.activity.gson.toJson(this.activity.normList));
        this.activity.startActivity(intent);
        AnimationUtil.pageJumpAnim(this.activity, 0);
    }
}
