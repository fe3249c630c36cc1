/*
 * Fetches the test stages and their actions and shows them as one preview list, headed by an
 * explanation row. From here the user can start the test page or open the history page.
 * getDataSuccess flattens the stages into one action list plus a map from action index to stage,
 * which the adapter uses to place stage titles. The start button passes the whole reply on to the
 * next page.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest.PhysicalVideoActivity;
import com.lorvelix.fit.fitmoudle10.organize.adapter.FitnessTestPreviewAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActBaseModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyActReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.byteam.superadapter.IMulItemViewType;

import java.util.ArrayList;

/**
 * 体能测试首页: 测试说明和各阶段动作预览, 开始测试, 历史记录
 */
public class FitnessStartPageActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Set by the first reply of the right type and passed on unchanged when the test starts.
     */
    private PhyActReformer reformer;

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.fitness_start_page);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("体能测试");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.fitness_start_btn).setOnClickListener(new FitAction(this));
        new FitMoudle10ApiPresenter(this).getPhyAct(this);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        if (!(data instanceof PhyActReformer))
            return;
        reformer = (PhyActReformer) data;
        // 第0行为说明, 其后每行一个动作; 每个阶段的第一个动作带阶段标题
        ArrayList<PhyActModel> allActList = new ArrayList<>();
        // The key is the index in allActList of each stage's first action. For stages with 2 and 3
        // actions, the keys are 0 and 2 across five actions.
        SparseArray<PhyActBaseModel> stageInfoArray = new SparseArray<>();
        for (PhyActBaseModel stage : reformer.lstStag) {
            // A stage with no actions gets the same key as the next stage, and SparseArray.put
            // then keeps only the later stage.
            stageInfoArray.put(allActList.size(), stage);
            allActList.addAll(stage.lstAction);
        }
        ArrayList<Object> items = new ArrayList<Object>(allActList);
        // The empty string only fills row 0 for the header, so list row p shows action p - 1.
        items.add(0, "");
        recyclerView.setAdapter(new FitnessTestPreviewAdapter(this, items, new IMulItemViewType() {
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            // 行号即类型, 适配器按它取动作
            @Override
            public int getItemViewType(int position, Object item) {
                return position;
            }

            @Override
            public int getLayoutId(int viewType) {
                // Only row 0 gets the header layout; every other row uses the action item layout.
                return viewType == 0 ? R.layout.fitness_preview_head : R.layout.fitness_preview_item;
            }
        }, allActList, stageInfoArray));
    }

    @Override
    public <T> void getDataFail(T data) {
        ToastUtils.makeToast(this, getString(R.string.something_wrong_network));
    }

    @Override
    public void fitOnClick(View view) {
        if (view.getId() == R.id.fitness_start_btn) {
            // Finishing this page keeps it off the back stack beneath the test.
            startActivity(new Intent(this, PhysicalVideoActivity.class).putExtra("phy.act.reformer", reformer));
            finish();
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the history action that is handled below.
        getMenuInflater().inflate(R.menu.fitness_history_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (menuItem.getItemId() == R.id.action_history) {
            // History opens on top without finishing this page, so back returns here.
            startActivity(new Intent(this, FitnessHistoryActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
