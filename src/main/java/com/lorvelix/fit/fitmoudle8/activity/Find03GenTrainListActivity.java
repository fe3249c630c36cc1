/*
 * Shows the details of one plan or one single course, fetched by the plan.id intent extra, and
 * handles joining and starting training. initLayout wires the views and requests the plan.
 * getDataSuccess stores the PlanReformer, and showPlan fills the shared header and picks a course
 * adapter or an action adapter by _dataType. A join click shows a progress dialog and sends a join
 * request. A non-null joinDialog is what marks a reply as a join result; JoinResultRunnable then
 * closes the dialog, shows the hint and reloads the plan. The package-level static accessors give
 * the separate listener and runnable classes access to private state.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.fitjump.VideoEntrance;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.CourseAdapter;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 课程详情（plan.id）：计划显示其中的单节课，可加入训练；单节课显示动作，可预览动作、开始训练（训练页由 VideoEntrance 打开）
 */
public class Find03GenTrainListActivity extends BaseActivity {
    /**
     * Public because ToolbarScrollListener changes its background, alpha, elevation and child
     * visibility directly.
     */
    public ViewGroup toolbar_layout;
    /**
     * Non-null only while a join request is pending; JoinResultRunnable closes the dialog and sets
     * this back to null.
     */
    private DialogManager joinDialog;
    /**
     * Set just before JoinResultRunnable is posted, which reads it to choose whether to show the
     * hint and reload.
     */
    private boolean joinSuccess;
    private View joinHint;
    private View headerView;
    private TextView joinBtn;
    /**
     * Held as Object, but ShareClickListener casts it to PlanModel.
     */
    private Object shareModel;
    private CustomToolBar toolbar;
    /**
     * Both this and shareImg stay null until onCreateOptionsMenu runs, and the scroll listener
     * checks for that.
     */
    private Menu menu;
    private ImageView shareImg;
    private RecyclerView trainList;
    private PlanReformer planReformer;
    /**
     * Read once from the intent and reused for both the plan load and the join request.
     */
    private String planId;

    static DialogManager joinDialog(Find03GenTrainListActivity activity) {
        return activity.joinDialog;
    }

    static DialogManager setJoinDialog(Find03GenTrainListActivity activity, DialogManager joinDialog) {
        return activity.joinDialog = joinDialog;
    }

    static boolean joinSuccess(Find03GenTrainListActivity activity) {
        return activity.joinSuccess;
    }

    static View joinHint(Find03GenTrainListActivity activity) {
        return activity.joinHint;
    }

    static void loadPlan(Find03GenTrainListActivity activity) {
        activity.loadPlan();
    }

    static View headerView(Find03GenTrainListActivity activity) {
        return activity.headerView;
    }

    static TextView joinBtn(Find03GenTrainListActivity activity) {
        return activity.joinBtn;
    }

    static Object shareModel(Find03GenTrainListActivity activity) {
        return activity.shareModel;
    }

    static CustomToolBar toolbar(Find03GenTrainListActivity activity) {
        return activity.toolbar;
    }

    static Menu menu(Find03GenTrainListActivity activity) {
        return activity.menu;
    }

    static ImageView shareImg(Find03GenTrainListActivity activity) {
        return activity.shareImg;
    }

    static ImageView setShareImg(Find03GenTrainListActivity activity, ImageView shareImg) {
        return activity.shareImg = shareImg;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.find03_gen_train_list);
        dialog = new DialogManager();
        planId = getIntent().getStringExtra("plan.id");
        toolbar_layout = (ViewGroup) findViewById(R.id.toolbar_layout);
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavIcon(R.mipmap.btn_back_white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AnimationUtil.pageJumpAnim(Find03GenTrainListActivity.this, 1);
            }
        });
        joinHint = findViewById(R.id.join_hint);
        joinBtn = (TextView) findViewById(R.id.join_btn);
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onJoinClick();
            }
        });
        trainList = (RecyclerView) findViewById(R.id.train_list);
        trainList.setLayoutManager(new LinearLayoutManager(this));
        headerView = LayoutInflater.from(this).inflate(R.layout.course_header, trainList, false);
        // Added once here; showPlan swaps adapters but never adds another listener.
        trainList.addOnScrollListener(new Find03GenTrainListActivity$ToolbarScrollListener(this));
        // Also called through the static loadPlan accessor after a successful join, which rebuilds
        // the header and adapter.
        loadPlan();
    }

    private void loadPlan() {
        RequestModel requestModel = new RequestModel();
        requestModel.planId = planId;
        new PresenterImpl(this).getPlanDet(this, requestModel);
    }

    /**
     * 计划：加入训练；单节课：开始训练
     */
    private void onJoinClick() {
        // Clicks made before the first plan arrives do nothing.
        if (planReformer == null)
            return;
        // Only _dataType "0" is a plan that can be joined; any other value starts the video
        // training.
        if ("0".equals(planReformer._dataType)) {
            joinDialog = new DialogManager();
            // Creating joinDialog before sending the request lets getDataSuccess and getDataFail
            // recognise the reply as a join result.
            joinDialog.createProgressDialog(this, getString(R.string.wait_hint));
            RequestModel requestModel = new RequestModel();
            requestModel.planId = planId;
            new PresenterImpl(this).joinPlan(this, requestModel);
            return;
        }
        VideoEntrance.jumpToVideo01Activity1(this, planReformer, "", "", getIntent().getStringExtra("base.customized.id"), getIntent().getStringExtra("intent.from"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.find03_share_menu, menu);
        this.menu = menu;
        // The share icon is the action view of the first menu item, and the scroll listener later
        // swaps its drawable.
        shareImg = (ImageView) menu.getItem(0).getActionView();
        shareImg.setOnClickListener(new Find03GenTrainListActivity$ShareClickListener(this));
        return true;
    }

    private void showPlan() {
        boolean isPlan = "0".equals(planReformer._dataType);
        PlanModel info = isPlan ? planReformer._planInfo : planReformer._individualInfo;
        // Takes _planInfo whenever it is non-null, even for single-course data, and falls back to
        // _individualInfo.
        shareModel = planReformer._planInfo != null ? planReformer._planInfo : planReformer._individualInfo;
        ((TextView) headerView.findViewById(R.id.header_name)).setText(info.planName);
        ((TextView) headerView.findViewById(R.id.header_info)).setText(isPlan ? info.planTrainDuration + " · " + info.planDifficultyLevel + " · " + info.numberOfParticipants + "人已参加"
                : info.planTrainDuration + " · " + info.planKaluri + " · " + info.actionCount);
        ((TextView) headerView.findViewById(R.id.header_summary)).setText(info.planIntroduce);
        GlideUtils.loadImgByDefault(info.planImageURL, R.mipmap.img_default, (ImageView) headerView.findViewById(R.id.header_img));
        if (isPlan) {
            final CourseAdapter adapter = new CourseAdapter(this, planReformer._individualArray);
            adapter.addHeaderView(headerView);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    // Position 0 is the header, so position minus one picks the course.
                    FitJumpImpl.getInstance().pushJumpTrainListActivity(Find03GenTrainListActivity.this, adapter.getItem(position - 1).planId, "", adapter.getItem(position - 1).olapInfo);
                }
            });
            trainList.setAdapter(adapter);
            joinBtn.setText(R.string.join_train_hint);
            // A planStateCode of "1" hides the join button; any other value, including null, shows
            // it.
            joinBtn.setVisibility("1".equals(info.planStateCode) ? View.GONE : View.VISIBLE);
        } else {
            ArrayList<ActionModel> actions = new ArrayList<ActionModel>();
            // A null stageArray gives an empty action list. Actions for which isRest is true are
            // left out.
            if (info.stageArray != null)
                for (StageModel stageModel : info.stageArray)
                    for (ActionModel actionModel : stageModel.actionArray)
                        if (!actionModel.isRest())
                            actions.add(actionModel);
            final BaseFitAdapter<ActionModel> adapter = new BaseFitAdapter<ActionModel>(this, actions, R.layout.course_item) {
                @Override
                public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ActionModel item) {
                    holder.setText(R.id.course_name, item.actionName);
                    // Duration and unit are joined with nothing between them; for example, 30 and
                    // "s" give "30s".
                    holder.setText(R.id.course_info, item.actionDuration + item.getActionDurationUnit());
                    GlideUtils.loadImgByDefault(item.actionImageURL, R.mipmap.img_default, (ImageView) holder.findViewById(R.id.course_img));
                }
            };
            adapter.addHeaderView(headerView);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    // The preview gets the whole PlanReformer together with the action that was
                    // tapped.
                    FitJumpImpl.getInstance().findJumpFind07TrainPreviewActivity(Find03GenTrainListActivity.this, 1, planReformer, adapter.getItem(position - 1));
                }
            });
            trainList.setAdapter(adapter);
            // With a non-"0" _dataType, onJoinClick goes straight to the video page.
            joinBtn.setText("开始训练");
            joinBtn.setVisibility(View.VISIBLE);
        }
        // Guides appear only for plans. They are posted to the list's queue, so they run after
        // showPlan returns and the new adapter is set.
        if (isPlan)
            trainList.post(new Find03GenTrainListActivity$GuideRunnable(this));
    }

    @Override
    public <T> void getDataSuccess(final T data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (data instanceof PlanReformer) {
                    planReformer = (PlanReformer) data;
                    // A null or empty _dataType stores the reformer but builds no header or list.
                    if (!StringUtils.isNull(planReformer._dataType))
                        showPlan();
                } else if (data instanceof ResponseModel && joinDialog != null) {
                    joinSuccess = true;
                    // Posted through a Handler, so dialog closing and the hint animation run on a
                    // later message.
                    new Handler().post(new Find03GenTrainListActivity$JoinResultRunnable(Find03GenTrainListActivity.this));
                }
            }
        });
    }

    @Override
    public <T> void getDataFail(final T data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failure during a pending join also goes through JoinResultRunnable, with
                // joinSuccess false, so the dialog is closed and no reload happens.
                if (joinDialog != null) {
                    joinSuccess = false;
                    new Handler().post(new Find03GenTrainListActivity$JoinResultRunnable(Find03GenTrainListActivity.this));
                }
                // Shows the Throwable's message when the failure carries one, and otherwise the
                // g_20_1 string.
                ToastUtils.makeToast(Find03GenTrainListActivity.this, data instanceof Throwable ? ((Throwable) data).getMessage() : getString(R.string.g_20_1));
            }
        });
    }
}
