/*
 * Shows a course collection fetched by the group.id intent extra. A header holds the collection's
 * name, course count, participant count, summary and image, and below it is one list of the single
 * courses from all its groups. initLayout builds the list with an empty adapter and sends the
 * request. getDataSuccess then fills the header, replaces the items and installs a
 * ToolbarScrollListener that holds the loaded GrpReformer. Tapping a course opens that course's
 * train list.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.model.GroupModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.GrpReformer;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.CourseAdapter;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 课程合集（group.id）：合集介绍和其中各组的单节课；滑过头图后工具栏显示合集名称
 */
public class Find02TrainCollectionActivity extends BaseActivity {
    private CustomToolBar toolbar;
    private RecyclerView courseList;
    private CourseAdapter adapter;
    private View headerView;

    /**
     * Package-level accessor so the separate ToolbarScrollListener class can reach the private
     * toolbar.
     */
    static CustomToolBar toolbar(Find02TrainCollectionActivity activity) {
        return activity.toolbar;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.find02_train_collection);
        dialog = new DialogManager();
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavIcon(R.mipmap.btn_back_white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AnimationUtil.pageJumpAnim(Find02TrainCollectionActivity.this, 1);
            }
        });
        courseList = (RecyclerView) findViewById(R.id.course_list);
        courseList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, so only the header shows until getDataSuccess replaces the
        // items.
        adapter = new CourseAdapter(this, new ArrayList<PlanModel>());
        // Inflated with the list as parent but not attached, so it gets the list's layout params;
        // the adapter attaches it as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.course_header, courseList, false);
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // The header sits at position 0, so position minus one indexes the course list;
                // for example, position 1 is course 0.
                PlanModel planModel = adapter.getItem(position - 1);
                FitJumpImpl.getInstance().pushJumpTrainListActivity(Find02TrainCollectionActivity.this, planModel.planId, "", planModel.olapInfo);
            }
        });
        courseList.setAdapter(adapter);
        RequestModel requestModel = new RequestModel();
        // A missing extra leaves groupId null, and the request is still sent.
        requestModel.groupId = getIntent().getStringExtra("group.id");
        new PresenterImpl(this).getGrpPlan(this, requestModel);
    }

    @Override
    public <T> void getDataSuccess(final T data) {
        // Any other result type is ignored, and the list stays empty.
        if (!(data instanceof GrpReformer))
            return;
        // Views are touched here, so the work is moved to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GrpReformer grpReformer = (GrpReformer) data;
                ((TextView) headerView.findViewById(R.id.header_name)).setText(grpReformer._planModel.planName);
                ((TextView) headerView.findViewById(R.id.header_info)).setText(String.format("共%d节课 · %s人已参加", grpReformer._planModel.projectNum, grpReformer._planModel.numberOfParticipants));
                ((TextView) headerView.findViewById(R.id.header_summary)).setText(grpReformer._planModel.planIntroduce);
                GlideUtils.loadImgByDefault(grpReformer._planModel.planImageURL, R.mipmap.img_default, (ImageView) headerView.findViewById(R.id.header_img));
                ArrayList<PlanModel> courses = new ArrayList<PlanModel>();
                // Courses are flattened in group order, keeping each group's own order.
                for (GroupModel groupModel : grpReformer._groupArray)
                    courses.addAll(groupModel.individualArray);
                adapter.replaceAll(courses);
                // Each successful load installs a new listener with totalDy at 0. Clearing first
                // keeps listeners from stacking if data arrives more than once.
                courseList.clearOnScrollListeners();
                courseList.addOnScrollListener(new Find02TrainCollectionActivity$ToolbarScrollListener(Find02TrainCollectionActivity.this, grpReformer));
            }
        });
    }
}
