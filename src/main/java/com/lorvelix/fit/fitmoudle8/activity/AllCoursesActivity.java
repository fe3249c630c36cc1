/*
 * Lists course categories in a horizontal strip and screened courses in a vertical list.
 * initLayout wires the views and keeps a CurriculumReformer holding the intent's type and the
 * search keyword. It then fires two requests: the category list, and a screening request once
 * courseList's posted runnable runs. Replies come back through getDataSuccess, which tells them
 * apart by reformer type, and failures come back through getDataFail. Touching either list or the
 * no-network view hides the keyboard, and the retry button resends the screening request.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.fit.common.model.PlanClassifyModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.CurriculumReformer;
import com.lorvelix.fit.common.reformer.PlanClassifyReformer;
import com.lorvelix.fit.common.reformer.TypeListReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionClassifyActivity;
import com.lorvelix.fit.fitmoudle8.adapter.CourseAdapter;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.widget.CourseScreenView;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 全部课程：课程分类（打开分类或合集）和筛选出的课程（course.type 为类型，"0"为全部；可按关键字筛选）
 */
public class AllCoursesActivity extends BaseActivity {
    /**
     * Shared with the nested listener and runnable classes through the static accessors below. The
     * keyword is updated in place on each search, so later screening and retry requests reuse it.
     */
    private CurriculumReformer curriculumReformer;
    private View loadingView;
    private CourseScreenView screenView;
    private View noNetworkView;
    private CourseAdapter courseAdapter;
    private BaseFitAdapter<PlanClassifyModel> classifyAdapter;

    /**
     * These static accessors let the separate AllCoursesActivity$ classes in this package read the
     * private fields.
     */
    static CurriculumReformer curriculumReformer(AllCoursesActivity activity) {
        return activity.curriculumReformer;
    }

    static View loadingView(AllCoursesActivity activity) {
        return activity.loadingView;
    }

    static CourseScreenView screenView(AllCoursesActivity activity) {
        return activity.screenView;
    }

    static View noNetworkView(AllCoursesActivity activity) {
        return activity.noNetworkView;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.all_courses_activity);
        dialog = new DialogManager();
        ActionClassifyActivity.initToolbar(this, (CustomToolBar) findViewById(R.id.toolbar), "全部课程");
        curriculumReformer = new CurriculumReformer();
        // getStringExtra returns null when the intent has no "course.type", and that null is then
        // sent with every screening request.
        curriculumReformer.curriculumType = getIntent().getStringExtra("course.type");
        loadingView = findViewById(R.id.loading_view);
        noNetworkView = findViewById(R.id.no_network_view);
        screenView = (CourseScreenView) findViewById(R.id.screen_view);
        screenView.getEdit_text().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The trimmed text replaces the previous keyword, and an empty field sets it to
                // "". Returning true marks the action as handled for any action id.
                curriculumReformer.keyWord = v.getText().toString().trim();
                CompDeviceInfoUtils.hideSoftInput(AllCoursesActivity.this, v);
                loadingView.setVisibility(View.VISIBLE);
                // run() is called directly, so the request starts at once on the UI thread rather
                // than being posted.
                new AllCoursesActivity$ScreenCoursesRunnable(AllCoursesActivity.this).run();
                return true;
            }
        });
        findViewById(R.id.no_network_refresh_btn).setOnClickListener(new AllCoursesActivity$RetryClickListener(this));
        courseAdapter = new CourseAdapter(this, new ArrayList<PlanModel>());
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                PlanModel planModel = courseAdapter.getItem(position);
                // position indexes courseAdapter's current list, as replaced by the last screening
                // reply.
                FitJumpImpl.getInstance().pushJumpTrainListActivity(AllCoursesActivity.this, planModel.planId, "", planModel.olapInfo);
            }
        });
        RecyclerView courseList = (RecyclerView) findViewById(R.id.course_list);
        courseList.setLayoutManager(new LinearLayoutManager(this));
        courseList.setAdapter(courseAdapter);
        courseList.setOnTouchListener(new AllCoursesActivity$CourseListTouchListener(this));
        classifyAdapter = new BaseFitAdapter<PlanClassifyModel>(this, new ArrayList<PlanClassifyModel>(), R.layout.course_classify_item) {
            @Override
            public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, PlanClassifyModel item) {
                holder.setText(R.id.classify_name, item.curriculumName);
                holder.setText(R.id.classify_num, item.courseNumber);
            }
        };
        classifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                PlanClassifyModel model = classifyAdapter.getItem(position);
                Intent intent;
                // "2"：课程合集，其他为课程分类
                if ("2".equals(model.curriculumtype))
                    intent = new Intent(AllCoursesActivity.this, Find02TrainCollectionActivity.class).putExtra("group.id", model.groupId);
                else
                    intent = new Intent(AllCoursesActivity.this, Find02TrainCategoryActivity.class).putExtra("classify.id", model.classifyId)
                            .putExtra("curriculum.type", model.curriculumtype);
                startActivity(intent);
                AnimationUtil.pageJumpAnim(AllCoursesActivity.this, 0);
            }
        });
        RecyclerView classifyList = (RecyclerView) findViewById(R.id.classify_list);
        classifyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        classifyList.setAdapter(classifyAdapter);
        classifyList.setOnTouchListener(new AllCoursesActivity$ClassifyListTouchListener(this));
        noNetworkView.setOnTouchListener(new AllCoursesActivity$NoNetworkTouchListener(this));
        // When offline at start, the retry view is shown, but both requests below are still sent.
        if (!CompDeviceInfoUtils.checkNetwork()) {
            loadingView.setVisibility(View.INVISIBLE);
            noNetworkView.setVisibility(View.VISIBLE);
        }
        // Replies reach getDataSuccess in any order, and each is handled by its own type check.
        new PresenterImpl(this).getPlanClassify(this);
        // Posting delays the first screening request until after initLayout returns and
        // courseList's queued runnables run.
        courseList.post(new AllCoursesActivity$ScreenCoursesRunnable(this));
    }

    @Override
    public <T> void getDataSuccess(final T data) {
        // runOnUiThread makes the adapter and view updates run on the UI thread, whichever thread
        // delivers the reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A PlanClassifyReformer with a null lstCurriculum leaves the category strip
                // unchanged.
                if (data instanceof PlanClassifyReformer && ((PlanClassifyReformer) data).lstCurriculum != null)
                    classifyAdapter.replaceAll(((PlanClassifyReformer) data).lstCurriculum);
                if (data instanceof TypeListReformer) {
                    // Plans come first, then individual courses, so 3 plans and 2 single courses
                    // give 5 rows in that order. Both arrays must be non-null, or the copy or
                    // addAll throws.
                    ArrayList<PlanModel> courses = new ArrayList<PlanModel>(((TypeListReformer) data)._planArray);
                    courses.addAll(((TypeListReformer) data)._individualArray);
                    courseAdapter.replaceAll(courses);
                    loadingView.setVisibility(View.INVISIBLE);
                    noNetworkView.setVisibility(View.INVISIBLE);
                    // The no-data hint shows only for an empty result, while the loading and retry
                    // views are cleared either way.
                    findViewById(R.id.no_data_hint).setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public <T> void getDataFail(T data) {
        // The failure payload is passed through unchanged, and LoadFailRunnable decides whether to
        // toast it.
        runOnUiThread(new AllCoursesActivity$LoadFailRunnable(this, data));
    }
}
