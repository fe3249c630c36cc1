/*
 * Shows one finished training session. The time and calorie labels are filled at once from intent
 * extras; everything else waits for the presenter's getTrainDetails reply. On success the reply's
 * plan info is wrapped in a new PlanReformer so that the presenter's getVideoShowList can build
 * the per-stage rows for the recycler. A failure only shows a network toast, and the toolbar's
 * home item closes the page.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.VideoShowInfoAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainDetailsReformer;

/**
 * 一次训练的详情: 课程名、时间、时长、消耗和每个阶段的动作
 */
public class TrainDetailInfoActivity extends BaseActivity {
    private MinePresenterImpl presenter;

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.train_detail_info_activity);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("训练详情");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.detail_train_time)).setText(UseStringUtils.getStr(this, R.string.c_82_15, getIntent().getStringExtra("intent.time")));
        ((TextView) findViewById(R.id.detail_calorie)).setText(UseStringUtils.getStr(this, R.string.c_82_16, getIntent().getStringExtra("intent.calorie")));
        ((RecyclerView) findViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(this));
        // The same presenter is kept because getDataSuccess later uses it to build the video rows.
        presenter = new MinePresenterImpl(this);
        RequestModel model = new RequestModel();
        // "intent.planId" 是训练记录的 historyId
        model.historyId = getIntent().getStringExtra("intent.planId");
        // This activity is passed as the callback, so the reply arrives in getDataSuccess or
        // getDataFail.
        presenter.getTrainDetails(this, model);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // A reply of another type, or one without plan info, leaves the name, date, comment and
        // list empty and shows no toast; only getDataFail shows one.
        if (!(data instanceof TrainDetailsReformer) || ((TrainDetailsReformer) data)._planInfo == null)
            return;
        // getVideoShowList takes a PlanReformer, so the detail's plan info is placed into
        // _individualInfo of a fresh one before the list is built.
        PlanReformer planReformer = new PlanReformer();
        planReformer._individualInfo = ((TrainDetailsReformer) data)._planInfo;
        ((TextView) findViewById(R.id.detail_plan_name)).setText(planReformer._individualInfo.planName);
        ((TextView) findViewById(R.id.detail_date)).setText(planReformer._individualInfo.planTitleDate);
        ((TextView) findViewById(R.id.detail_comment)).setText(planReformer._individualInfo.finishSection);
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(new VideoShowInfoAdapter(this, presenter.getVideoShowList(planReformer), R.layout.video_show_items));
    }

    @Override
    public <T> void getDataFail(T data) {
        // The labels filled from the extras stay visible; only the server-supplied parts are
        // missing.
        ToastUtils.makeToast(this, getString(R.string.something_wrong_network));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's navigation icon reports android.R.id.home because the toolbar is installed
        // as the action bar. The superclass is still called afterwards.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
