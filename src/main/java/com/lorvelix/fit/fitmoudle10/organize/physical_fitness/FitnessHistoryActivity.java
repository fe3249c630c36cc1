/*
 * Loads the user's physical test history from the presenter and lists it in a RecyclerView, or
 * shows an empty view when there is none. Each row gets a click listener that receives the whole
 * reply, and buildResultData turns one history entry into the model used by the result page.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.FitnessHistoryAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyResultData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyHisReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyResultReformer;

/**
 * 体能测试历史记录, 点击一条打开它的测试结果
 */
public class FitnessHistoryActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private View emptyView;

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.fitness_history_activity);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("历史记录");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        emptyView = findViewById(R.id.emp_ll);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new FitMoudle10ApiPresenter(this).getPhyHistory(this);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        if (!(data instanceof PhyHisReformer))
            return;
        PhyHisReformer reformer = (PhyHisReformer) data;
        // A null or empty list counts as empty: the empty view is shown and no adapter is set, so
        // any list already shown stays as it was.
        boolean empty = reformer.lstPhyRes == null || reformer.lstPhyRes.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty)
            return;
        // The adapter and the click listener both receive the same reply data.
        FitnessHistoryAdapter adapter = new FitnessHistoryAdapter(this, reformer.lstPhyRes, R.layout.fitness_history_item);
        adapter.setOnItemClickListener(new FitnessHistoryItemClickListener(this, reformer));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public <T> void getDataFail(T data) {
        // Every failure shows the same network error toast and leaves the list untouched.
        ToastUtils.makeToast(this, getString(R.string.something_wrong_network));
    }

    /**
     * 历史中的一条记录转成结果页的数据
     */
    static PhyResultReformer buildResultData(FitnessHistoryActivity activity, PhyResultData data) {
        // Copies six display fields into a new result model. lstPhyScore is assigned by reference,
        // so both objects share one score list.
        PhyResultReformer reformer = new PhyResultReformer();
        reformer.fitNumber = data.fitNumber;
        reformer.phyTestEs = data.phyTestEs;
        reformer.levelName = data.levelName;
        reformer.levelCode = data.levelCode;
        reformer.phyDate = data.phyDate;
        reformer.lstPhyScore = data.lstPhyScore;
        return reformer;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home finishes the page with the back animation, but the item is still passed to super.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
