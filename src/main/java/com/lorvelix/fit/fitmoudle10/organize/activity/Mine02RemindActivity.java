/*
 * Shows the user's reminder messages in a pull-to-refresh list with paging, and opens a training
 * screen when a plan result arrives. Presenter results come back through getDataSuccess or
 * getDataFail. A refresh marks the RecyclerView with a tag so the next message result replaces the
 * list instead of adding to it. Page loads are started by the adapter's load-more callback. Both
 * the back key and the toolbar home button close the screen with the same exit animation.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine02RemindAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.MessageListReformer;

import java.util.ArrayList;

public class Mine02RemindActivity extends BaseActivity implements OnRefreshListener {
    LinearLayout emp_ll;
    RecyclerView recycler_view;
    SwipeToLoadLayout swipeToLoadLayout;
    CustomToolBar toolbar;
    Mine02RemindAdapter adapter;
    /**
     * The activity owns this list and hands it to the adapter on creation and to replaceAll on
     * later results, so it always holds every page loaded so far.
     */
    private ArrayList<MessageModel> dataList = new ArrayList<>();
    private MessageListReformer messageReformer;
    MinePresenterImpl minePresenter;

    private void init() {
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        recycler_view = (RecyclerView) findViewById(R.id.swipe_target);
        emp_ll = (LinearLayout) findViewById(R.id.emp_ll);
        this.dialog = new DialogManager();
        toolbar.setTitle(R.string.c_3_4);
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        this.setSupportActionBar(toolbar);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        swipeToLoadLayout.setOnRefreshListener(this);
        this.minePresenter = new MinePresenterImpl(this);
        // Posted so it runs after layout. No message request is made here, so the list stays empty
        // until onRefresh or loadMore issues one.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Called on success, on failure and when a refresh starts, so the spinner never stays on after
     * a result. The check skips the call when it is already off.
     */
    private void reSwipeToLoadLayoutState() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    public void initLayout(Bundle savedInstanceState) {
        this.setContentView(R.layout.mine02_notice);
        this.init();
    }

    @Override
    public <T> void getDataSuccess(T paramObject) {
        if (paramObject instanceof PlanReformer) {
            PlanReformer planReformer = (PlanReformer) paramObject;
            // A plan with at least one stage opens the limited course screen. A missing
            // _individualInfo or an empty stageArray opens the training list instead.
            if (planReformer._individualInfo != null && planReformer._individualInfo.stageArray.size() > 0) {
                FitJumpImpl.getInstance().taskLimitCourseJump(this, planReformer._planInfo.planId, "", "");
            } else {
                FitJumpImpl.getInstance().pushJumpTrainListActivity(this, planReformer._planInfo.planId, "", null);
            }
        } else if (paramObject instanceof MessageListReformer) {
            reSwipeToLoadLayoutState();
            messageReformer = (MessageListReformer) paramObject;
            // a tag set by onRefresh means the list is reloaded from the first page
            if (recycler_view.getTag() != null) {
                dataList.clear();
                recycler_view.setTag(null);
            }
            if (messageReformer.list != null && messageReformer.list.size() != 0) {
                this.dataList.addAll(messageReformer.list);
            }

            // The adapter and its load-more listener are created once, on the first message
            // result. Later results only replace its data.
            if (adapter == null) {
                this.adapter = new Mine02RemindAdapter(this, this.dataList, R.layout.mine02_remind_item, this);
                this.adapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadSucceed() {

                    }

                    @Override
                    public void onLoadFailed() {
                    }

                    @Override
                    public void onLoadMore() {
                        loadMore();
                    }
                });
                this.recycler_view.setAdapter(this.adapter);
            } else {
                this.adapter.replaceAll(this.dataList);
            }
            // Posted so the paging state is set after the adapter has been attached. The runnable
            // reads messageReformer when it runs, so it uses the latest result. With hasNextPage
            // "1", setEnd(false) lets more pages load; any other value, null included, marks the
            // end.
            this.recycler_view.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.setEnd(!"1".equals(messageReformer.hasNextPage));
                        adapter.setLoadingMore(false);
                    }
                }
            });

            // An empty result, for example a refresh returning no items, shows emp_ll and hides
            // the list.
            emp_ll.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            recycler_view.setVisibility(adapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void loadMore() {
        // Runs only from the adapter's listener, so adapter is never null here. It passes the
        // items already loaded and "0", where a refresh passes an empty list and "1".
        this.minePresenter.getMessageList(this, Constant.STR_5, (ArrayList) adapter.getData(), "0");
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Key code 4 is the Android back key.
        if (paramInt == 4) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // Returns false for every key, so no key press is reported as consumed.
        return false;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The GrowingIO SDK is notified before and after the normal menu handling.
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Override
    public void onRefresh() {
        reSwipeToLoadLayoutState();
        // The tag is cleared by getDataSuccess, which then empties dataList before adding the new
        // page.
        recycler_view.setTag("refresh");
        this.minePresenter.getMessageList(this, Constant.STR_5, new ArrayList<MessageModel>(), "1");
    }

    @Override
    public <T> void getDataFail(T paramObject) {
        reSwipeToLoadLayoutState();
    }
}
