/*
 * Opens the fitness test result screen for a tapped history row. It stores source page "2" in
 * shared preferences, passes the row's data built by FitnessHistoryActivity.buildResultData, and
 * passes a flag that hides the recommend button. It then starts the activity and plays the page
 * transition.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness;

import android.content.Intent;
import android.view.View;

import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyHisReformer;

import org.byteam.superadapter.OnItemClickListener;

class FitnessHistoryItemClickListener implements OnItemClickListener {
    private final FitnessHistoryActivity activity;
    private final PhyHisReformer reformer;

    FitnessHistoryItemClickListener(FitnessHistoryActivity activity, PhyHisReformer reformer) {
        this.activity = activity;
        this.reformer = reformer;
    }

    @Override
    public void onItemClick(View view, int type, int position) {
        SharePreferenceUtils.putPhyFromPage("2");
        Intent intent = new Intent(activity, FitnessTestResultActivity.class);
        // position indexes reformer.lstPhyRes directly, so the adapter rows must be in the same
        // order as that list; an out-of-range position throws.
        intent.putExtra("result.data", FitnessHistoryActivity.buildResultData(activity, this.reformer.lstPhyRes.get(position)));
        // Only the row at position 0 keeps the button; every other row passes true.
        intent.putExtra("hide.recommend.btn", position != 0);// 传递的值是隐藏训练按钮的，不是是否显示的概念
        activity.startActivity(intent);
        AnimationUtil.pageJumpAnim(activity, 0);
    }
}
