/*
 * Shows the action library's category grid, with search and unlock entries. initLayout builds the
 * views and asks PresenterImpl for the categories. getDataSuccess then receives results one call
 * at a time and keeps the latest server-time and action reformers in fields. It fills the grid and
 * decides the unlock entry only once both are present. onRestart repeats the request, so coming
 * back from another page refreshes the state. initToolbar is static; the related-actions and
 * category screens also call it to get the same white toolbar with a back button.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.model.ActClassifyModel;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.ActionReformer;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;

import java.util.ArrayList;

import org.byteam.superadapter.SuperViewHolder;

/**
 * 动作库：动作分类列表、搜索入口；能量动作未解锁（且非会员）时显示解锁入口
 */
public class ActionClassifyActivity extends BaseActivity {
    /**
     * Latest category result; getDataSuccess reads it, and getClassifyReformer exposes it.
     */
    private ActionReformer classifyReformer;
    private SystemTimeReformer systemTimeReformer;
    private View typeView;
    private BaseFitAdapter<ActClassifyModel> adapter;

    /**
     * These static accessors let other classes in this package read the private fields without
     * making them public.
     */
    static ActionReformer getClassifyReformer(ActionClassifyActivity activity) {
        return activity.classifyReformer;
    }

    static View getTypeView(ActionClassifyActivity activity) {
        return activity.typeView;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.action_classify);
        // dialog is inherited from BaseActivity; getDataSuccess later passes it to the overdue
        // check.
        dialog = new DialogManager();
        initToolbar(this, (CustomToolBar) findViewById(R.id.toolbar), "动作库");
        // Starts as laid out; getDataSuccess hides it once the actions are unlocked or the user is
        // a VIP.
        typeView = findViewById(R.id.unlock_entry);
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActionClassifyActivity.this, ActionUnLockActivity.class));
                AnimationUtil.pageJumpAnim(ActionClassifyActivity.this, 0);
            }
        });
        findViewById(R.id.search_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActionClassifyActivity.this, ActionSearchActivity.class));
                AnimationUtil.pageJumpAnim(ActionClassifyActivity.this, 0);
            }
        });
        // The adapter starts empty and replaceAll fills it when data arrives. Each cell shows the
        // category name and its count, so actNum 12 gives "12个动作".
        adapter = new BaseFitAdapter<ActClassifyModel>(this, new ArrayList<ActClassifyModel>(), R.layout.course_classify_item) {
            @Override
            public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ActClassifyModel item) {
                holder.setText(R.id.classify_name, item.actClassifyName);
                holder.setText(R.id.classify_num, String.format("%s个动作", item.actNum));
            }
        };
        adapter.setOnItemClickListener(new ActionClassifyItemClickListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.classify_list);
        // Three category cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // The results come back separately through getDataSuccess.
        new PresenterImpl(this).getActClassify(this);
    }

    /**
     * 从解锁页等返回时重新加载
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        new PresenterImpl(this).getActClassify(this);
    }

    /**
     * 分类和服务器时间都到达后显示
     */
    @Override
    public <T> void getDataSuccess(final T data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call carries one result, so each type is stored in its own field and
                // whichever call completes the pair does the rendering.
                if (data instanceof SystemTimeReformer)
                    systemTimeReformer = (SystemTimeReformer) data;
                if (data instanceof ActionReformer)
                    classifyReformer = (ActionReformer) data;
                // Returns until both reformers are present; also stops if the activity is closing,
                // so views are not touched after finish.
                if (systemTimeReformer == null || classifyReformer == null || isFinishing())
                    return;
                if (classifyReformer.lstActClassifyInfo != null)
                    adapter.replaceAll(classifyReformer.lstActClassifyInfo);
                // Unlocked only when endTime is set and, read as a long, is greater than the
                // server time converted by date2TimeStamp. For example, endTime 5000 against a
                // converted time of 4000 is unlocked, while an equal value or an empty endTime is
                // not.
                boolean unlocked = !StringUtils.isNull(classifyReformer.endTime) && Long.valueOf(classifyReformer.endTime)
                        > Long.valueOf(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss"));
                // A VIP user ("1") never sees the entry, whatever endTime says.
                typeView.setVisibility(unlocked || "1".equals(BaseApplication.userModel.isVip) ? View.GONE : View.VISIBLE);
                // Runs after the layout update on every complete result, including each reload
                // from onRestart.
                Find04TrainInfoTools.checkIsOverdue(ActionClassifyActivity.this, dialog, classifyReformer.endTime, new ActionClassifyDialogListener(ActionClassifyActivity.this));
            }
        });
    }

    /**
     * 白底工具栏，返回键关闭页面
     */
    public static void initToolbar(final BaseActivity activity, CustomToolBar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing uses animation type 1, while these screens use 0 when opening a page.
                activity.finish();
                AnimationUtil.pageJumpAnim(activity, 1);
            }
        });
    }
}
