/*
 * Shows one challenge, picked by the "missionId" intent extra, with its goals, joined users,
 * introduction, limited-time courses and a bottom button. initLayout binds the views, opens a
 * progress dialog and sends two requests: challenge info through PresenterImpl and the mission
 * plan through ApiImpl. Both answers come back through getDataSuccess or getDataFail, which branch
 * on the result type. A ChallengesReformer fills the views and schedules SuccessDialogRunnable; a
 * ChallengesJoinReformer shows the registered banner and refetches; a TaskReformer fills the
 * course list. The static accessors let the nested runnable and listener classes read and write
 * the private fields, and isGoPrizeDraw makes onResume reload the detail.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.TaskReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.task.adapter.TaskMissionLimitPlanAdapter;
import com.lorvelix.fit.fitmoudle.task.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesJoinReformer;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;
import com.lorvelix.fit.fitmoudle.task.widget.TaskDetailGoalsView;
import com.lorvelix.fit.fitmoudle.task.widget.TaskDetailJoinPeopleView;
import com.lorvelix.fit.fitmoudle.task.widget.TaskDetailsBottomBtnView;
import com.lorvelix.fit.fitmoudle.task.widget.TaskListItemView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.ReminderDialog;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import cn.iwgang.countdownview.CountdownView;

/**
 * 挑战详情：挑战目标与进度、已参加的人、限时课程、底部按钮（报名、去抽奖）
 */
public class Task02ChallengeDetailsActivity extends BaseActivity {
    /**
     * Goes into every RequestModel and into the extras for the prize and join pages; it is null
     * when the intent has no "missionId" extra.
     */
    private String missionId;
    /**
     * Set only from a result whose entDekaron is non-null, so while it is null fitOnClick ignores
     * every click.
     */
    private ChallengesReformer challengesReformer;
    /**
     * 挑战成功弹窗，每次打开页面最多弹一次
     */
    private ReminderDialog successDialog;
    /**
     * Starts true and is set false by SuccessDialogRunnable right after it builds the dialog, so
     * later reloads of the detail do not build a second one.
     */
    private boolean isShowSuccessDialog = true;
    /**
     * 去了抽奖页，回来时刷新详情
     */
    private boolean isGoPrizeDraw;
    private TaskListItemView itemView;
    private TaskDetailGoalsView goalsView;
    private TaskDetailJoinPeopleView joinPeopleView;
    private TaskDetailsBottomBtnView bottomBtnView;
    private TextView introduceView;
    private RecyclerView limitCourseView;
    private FrameLayout registeredSuccessLayout;

    /**
     * These static accessors read or write the private fields for the nested classes, such as
     * SuccessDialogRunnable and its button listener.
     */
    static ReminderDialog successDialog(Task02ChallengeDetailsActivity activity) {
        return activity.successDialog;
    }

    static ReminderDialog setSuccessDialog(Task02ChallengeDetailsActivity activity, ReminderDialog dialog) {
        return activity.successDialog = dialog;
    }

    static boolean isShowSuccessDialog(Task02ChallengeDetailsActivity activity) {
        return activity.isShowSuccessDialog;
    }

    static boolean setIsShowSuccessDialog(Task02ChallengeDetailsActivity activity, boolean isShow) {
        return activity.isShowSuccessDialog = isShow;
    }

    static ChallengesReformer challengesReformer(Task02ChallengeDetailsActivity activity) {
        return activity.challengesReformer;
    }

    static boolean setIsGoPrizeDraw(Task02ChallengeDetailsActivity activity, boolean isGo) {
        return activity.isGoPrizeDraw = isGo;
    }

    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.task02_challengedetails);
        missionId = getIntent().getStringExtra("missionId");
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("missionName"));
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new Task02ChallengeDetailsActivity$BackClickListener(this, this));
        itemView = (TaskListItemView) findViewById(R.id.task_detail_item_view);
        goalsView = (TaskDetailGoalsView) findViewById(R.id.task_detail_goals_view);
        joinPeopleView = (TaskDetailJoinPeopleView) findViewById(R.id.task_detail_join_people_view);
        bottomBtnView = (TaskDetailsBottomBtnView) findViewById(R.id.task_details_bottom_btn_view);
        introduceView = (TextView) findViewById(R.id.task_detail_introduce);
        limitCourseView = (RecyclerView) findViewById(R.id.task_detail_limit_course);
        limitCourseView.setLayoutManager(new LinearLayoutManager(this));
        limitCourseView.setNestedScrollingEnabled(false);
        registeredSuccessLayout = (FrameLayout) findViewById(R.id.registered_success_layout);
        // The join-people view and the bottom button both get a listener; fitOnClick tells them
        // apart by view id.
        joinPeopleView.setOnClickListener(new Task02ChallengeDetailsActivity$FitOnClickListener(this, this));
        findViewById(R.id.task_detail_bottom_btn).setOnClickListener(new Task02ChallengeDetailsActivity$FitOnClickListener(this, this));
        dialog = new DialogManager();
        // The progress dialog is opened before the two requests so that the first result, success
        // or failure, can close it.
        dialog.createProgressDialog(this, getString(R.string.wait_hint));
        getChallengeInfo();
        getMissionPlan();
    }

    /**
     * Each request builds a new model that carries only the missionId.
     */
    private RequestModel getRequestModel() {
        RequestModel requestModel = new RequestModel();
        requestModel.missionId = missionId;
        return requestModel;
    }

    private void getChallengeInfo() {
        new PresenterImpl(this).getChallengesInfo(this, getRequestModel());
    }

    /**
     * 挑战中的限时课程
     */
    private void getMissionPlan() {
        // The same GetMissionPlan constant selects both the URL and the reformer; the TaskReformer
        // branch of getDataSuccess uses the result.
        new ApiImpl().getHttp(new ReformerImpl().getURL(EnumConstant.FitUrl.GetMissionPlan), this, this,
                new ReformerImpl().getReformerInterface(EnumConstant.FitUrl.GetMissionPlan), getRequestModel());
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // Results that arrive after the activity starts finishing are dropped, so no view or
        // dialog is touched.
        if (isFinishing())
            return;
        dialog.closeDialog();
        // A ChallengesReformer whose entDekaron is null skips this branch, and the views keep
        // their previous values.
        if (data instanceof ChallengesReformer && ((ChallengesReformer) data).entDekaron != null) {
            challengesReformer = (ChallengesReformer) data;
            setViewInfo(challengesReformer.entDekaron);
            // After 500 ms the runnable posts a medal event. It builds the success dialog only
            // once per page, even though this branch runs again after each reload.
            new Handler().postDelayed(new Task02ChallengeDetailsActivity$SuccessDialogRunnable(this), 500L);
        } else if (data instanceof ChallengesJoinReformer) {
            ChallengesJoinReformer joinReformer = (ChallengesJoinReformer) data;
            // A non-empty message is shown as a toast, and the banner, cache clear and reload are
            // skipped.
            if (!StringUtils.isNull(joinReformer.message)) {
                ToastUtils.makeToast(this, joinReformer.message);
                return;
            }
            registeredSuccessLayout.setVisibility(View.VISIBLE);
            registeredSuccessLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.roll_up));
            // After 2000 ms the HideRegisteredRunnable receives the banner layout.
            new Handler().postDelayed(new Task02ChallengeDetailsActivity$HideRegisteredRunnable(this, registeredSuccessLayout), 2000L);
            // Cached challenge-detail data is deleted before getChallengeInfo runs, so the reload
            // can show the new join state.
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.getChallengeDet);
            getChallengeInfo();
        } else if (data instanceof TaskReformer && ((TaskReformer) data).lstTraint != null) {
            // When any countdown in the list ends, the plan is fetched again. The new result
            // replaces this adapter with a fresh one.
            limitCourseView.setAdapter(new TaskMissionLimitPlanAdapter(this, ((TaskReformer) data).lstTraint, new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    getMissionPlan();
                }
            }));
        }
    }

    @Override
    public <T> void getDataFail(T data) {
        if (isFinishing())
            return;
        dialog.closeDialog();
        ToastUtils.makeToast(this, getString(R.string.current_network_again_later));
    }

    private void setViewInfo(ChallengesModel model) {
        // itemView is filled first, then passed on to goalsView. A null lstJoinUser leaves the
        // join-people view as it is.
        itemView.setViewValue(model, 1, 0);
        goalsView.setViewValue(model, itemView);
        if (model.lstJoinUser != null)
            joinPeopleView.setUserImageAndTitle(model);
        introduceView.setText(model.introduce);
        bottomBtnView.setDataInfo(model);
    }

    /**
     * 底部按钮按 buttonType 处理："10" 挑战成功去抽奖，"2" 报名参加，其他只显示状态；点已参加的人看报名名单
     */
    @Override
    public void fitOnClick(View view) {
        // Clicks are ignored until challenge info has loaded.
        if (challengesReformer == null)
            return;
        if (view.getId() == R.id.task_detail_bottom_btn) {
            // The tag is turned into text with String.valueOf. A null tag becomes "null", which
            // matches neither branch, so the click does nothing.
            String buttonType = String.valueOf(view.getTag());
            if ("10".equals(buttonType)) {
                // The flag is set before leaving so that onResume reloads the detail when the
                // prize page closes.
                isGoPrizeDraw = true;
                startActivity(new Intent(this, TaskWebViewActivity.class).putExtra("task.id", missionId));
                AnimationUtil.pageJumpAnim(this, 0);
            } else if ("2".equals(buttonType)) {
                // The dialog reopens while the join request runs; getDataSuccess or getDataFail
                // closes it.
                dialog.createProgressDialog(this, getString(R.string.wait_hint));
                new PresenterImpl(this).joinMission(this, getRequestModel());
            }
        } else if (view.getId() == R.id.task_detail_join_people_view) {
            startActivity(new Intent(this, TaskJoinActivity.class).putExtra(TaskJoinActivity.MISSION_ID, missionId));
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isGoPrizeDraw) {
            // The flag is cleared before the reload, so later resumes do not reload again.
            isGoPrizeDraw = false;
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.getChallengeDet);
            getChallengeInfo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page with exit animation 1 and consumes the event; every other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
