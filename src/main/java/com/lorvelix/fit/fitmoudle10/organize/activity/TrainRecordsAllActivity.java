/*
 * Lists training records in a list with sticky headers, backed by trainList, with pull-to-refresh
 * and loading of more rows on scroll. Every request goes through loadData, which isLoading and
 * hasMore guard. With a view_all_train_monthtime extra it asks the presenter for that month's
 * records; otherwise it asks for the records after a moveTime cursor taken from the last row
 * shown. A reply either restarts a refresh that was queued during a load, or is appended to
 * trainList, which is cleared first while the refresh spinner is showing.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersDecoration;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.TrainRecordListAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;

import java.util.ArrayList;

/**
 * 全部训练记录, 按月分组; 从月页面进入时只显示该月的记录, 否则滑到底部时接着加载更早的记录
 */
public class TrainRecordsAllActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Package-private so that StartRefreshRunnable can switch the spinner on.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private MinePresenterImpl presenter;
    private String monthTime;
    private ArrayList<TrainRecordAllEntity.TrainDayTrainBaseEntity> trainList = new ArrayList<>();
    private TrainRecordListAdapter adapter;
    /**
     * isLoading allows only one request at a time. hasMore stops paging after an empty page, and
     * in month mode after the first reply.
     */
    private boolean isLoading, hasMore = true;
    /**
     * Set when a pull-to-refresh arrives during a load. The next reply is then thrown away and a
     * fresh refresh starts instead.
     */
    private boolean refreshQueued;

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.train_records_all_activity);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("全部训练");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        monthTime = getIntent().getStringExtra("view_all_train_monthtime");
        emptyView = findViewById(R.id.emp_ll);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds this same list object, so changes to trainList only need
        // notifyDataSetChanged.
        adapter = new TrainRecordListAdapter(trainList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // More rows load only while scrolling down with the last row on screen. loadData
                // drops the repeated calls made while a request is still running.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() == trainList.size() - 1)
                    loadData(trainList.get(trainList.size() - 1).moveTime);
            }
        });
        presenter = new MinePresenterImpl(this);
        // The spinner is switched on through post rather than directly. getDataSuccess treats a
        // showing spinner as a refresh and clears trainList before adding the reply.
        swipeRefreshLayout.post(new TrainRecordsAllActivity$StartRefreshRunnable(this));
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh during a load is not sent at once; it is replayed when that load's reply
        // arrives.
        if (isLoading) {
            refreshQueued = true;
            return;
        }
        // A refresh resets hasMore and uses an empty cursor, so paging starts again from the
        // newest records. In month mode the cursor is ignored and monthTime is sent instead.
        hasMore = true;
        loadData("");
    }

    /**
     * moveTime 为已显示的最后一条记录, 空时从最新的开始
     */
    private void loadData(String moveTime) {
        // Once an empty page has set hasMore to false, nothing more loads until the next refresh.
        if (isLoading || !hasMore)
            return;
        isLoading = true;
        RequestModel model = new RequestModel();
        if (StringUtils.isNull(monthTime)) {
            model.moveTime = moveTime;
            presenter.getTrainRecord(this, model);
        } else {
            model.moveTime = monthTime;
            presenter.getMonthTrainRecord(this, model);
        }
    }

    @Override
    public <T> void getDataSuccess(T data) {
        if (!(data instanceof TrainRec_BaseReformer))
            return;
        // The reply is dropped unread. isLoading is cleared first because onRefresh would
        // otherwise queue itself again.
        if (refreshQueued) {
            refreshQueued = false;
            isLoading = false;
            onRefresh();
            return;
        }
        ArrayList<TrainRecordAllEntity.TrainDayTrainBaseEntity> list = ((TrainRec_BaseReformer) data).trainList;
        // The spinner marks this reply as the result of a refresh. Old rows are removed only then,
        // so a reply to a load-more request only appends.
        if (swipeRefreshLayout.isRefreshing()) {
            trainList.clear();
            swipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;
        // For example, in paging mode a reply of 10 rows keeps hasMore true, while an empty reply,
        // or any reply in month mode, sets it false. Month mode therefore loads once per refresh.
        hasMore = StringUtils.isNull(monthTime) && !list.isEmpty();
        trainList.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty view depends on the whole list, not only on this page.
        emptyView.setVisibility(trainList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public <T> void getDataFail(T data) {
        // hasMore is left unchanged, so a failed load-more can be tried again by scrolling.
        isLoading = false;
        if (refreshQueued) {
            refreshQueued = false;
            onRefresh();
            return;
        }
        // The toast is skipped when a queued refresh is replayed, because that new request reports
        // its own result.
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.makeToast(this, getString(R.string.something_wrong_network));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's navigation icon reports android.R.id.home because the toolbar is installed
        // as the action bar.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
