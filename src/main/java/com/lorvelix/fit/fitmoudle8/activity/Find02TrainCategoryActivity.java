/*
 * Shows the plans and single courses of one category. Its id comes from the "classify.id" extra
 * and is sent through PresenterImpl.getClassifyPlan. A TypeListReformer reply sets the toolbar
 * title and fills the list. After layout, a posted IntroLayoutRunnable positions the energy intro
 * and may show it in place of the list, and the close button swaps them back.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.TypeListReformer;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionClassifyActivity;
import com.lorvelix.fit.fitmoudle8.adapter.CourseAdapter;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 一个课程分类下的计划和单节课（classify.id）；能量课程分类（curriculum.type "4"）第一次打开时先显示能量课程介绍
 */
public class Find02TrainCategoryActivity extends BaseActivity {
    private View introIcon;
    private String curriculumType;
    private View energyIntroLayout;
    private RecyclerView courseList;
    private CourseAdapter adapter;
    private CustomToolBar toolbar;

    /**
     * Static accessors for IntroLayoutRunnable, which lives in its own class and cannot read the
     * private fields.
     */
    static View introIcon(Find02TrainCategoryActivity activity) {
        return activity.introIcon;
    }

    static String curriculumType(Find02TrainCategoryActivity activity) {
        return activity.curriculumType;
    }

    static View energyIntroLayout(Find02TrainCategoryActivity activity) {
        return activity.energyIntroLayout;
    }

    static RecyclerView courseList(Find02TrainCategoryActivity activity) {
        return activity.courseList;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.find02_train_category);
        dialog = new DialogManager();
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        // The title starts empty and is later set from the reply's curriculumName.
        ActionClassifyActivity.initToolbar(this, toolbar, "");
        curriculumType = getIntent().getStringExtra("curriculum.type");
        introIcon = findViewById(R.id.energy_course_intro_icn);
        energyIntroLayout = findViewById(R.id.energy_intro_layout);
        // Closing only toggles visibility and leaves the stored show state as the runnable wrote
        // it, so the intro stays hidden on later opens.
        findViewById(R.id.energy_intro_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // courseList is assigned below this listener, but it is read only on a click, by
                // which time initLayout has set it.
                energyIntroLayout.setVisibility(View.GONE);
                courseList.setVisibility(View.VISIBLE);
            }
        });
        courseList = (RecyclerView) findViewById(R.id.course_list);
        adapter = new CourseAdapter(this, new ArrayList<PlanModel>());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                PlanModel planModel = adapter.getItem(position);
                FitJumpImpl.getInstance().pushJumpTrainListActivity(Find02TrainCategoryActivity.this, planModel.planId, "", planModel.olapInfo);
            }
        });
        courseList.setLayoutManager(new LinearLayoutManager(this));
        courseList.setAdapter(adapter);
        // The runnable is posted so it measures the intro and the icon after layout, and the
        // category request below is sent without waiting for it.
        energyIntroLayout.post(new Find02TrainCategoryActivity$IntroLayoutRunnable(this, (LinearLayout) findViewById(R.id.energy_intro_linear)));
        RequestModel requestModel = new RequestModel();
        // A missing extra sends a null classifyId.
        requestModel.classifyId = getIntent().getStringExtra("classify.id");
        new PresenterImpl(this).getClassifyPlan(this, requestModel);
    }

    @Override
    public <T> void getDataSuccess(final T data) {
        // Any other reply type is dropped before the switch to the UI thread.
        if (!(data instanceof TypeListReformer))
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TypeListReformer reformer = (TypeListReformer) data;
                toolbar.setTitle(reformer.curriculumName);
                // Plans come first, then single courses, as in the all-courses list. Both arrays
                // must be non-null, or the copy or addAll throws.
                ArrayList<PlanModel> courses = new ArrayList<PlanModel>(reformer._planArray);
                courses.addAll(reformer._individualArray);
                adapter.replaceAll(courses);
            }
        });
    }
}
