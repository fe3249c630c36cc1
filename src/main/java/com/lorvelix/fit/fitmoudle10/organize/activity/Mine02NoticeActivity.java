/*
 * Shows a notice screen: a RecyclerView whose first row is a header with the like, comment and
 * system-message counts, followed by paged notice rows. Pulling down calls onRefresh, and a scroll
 * listener calls setLoadingMore when the list stops at the bottom. Both paths go through
 * MinePresenterImpl.getMessageList, and results come back through getDataSuccess as a
 * MessageListReformer (rows) or a MessageModel (header counts). The last reformer is kept so
 * onLoadMore can check whether another page exists. A ClearNoticeEventBus event opens a
 * confirmation dialog. The activity registers with EventBus in initLayout and unregisters in
 * onDestroy.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnLoadMoreListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine02NoticeAdapter;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.ClearNoticeEventBus;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.MessageListReformer;
import com.lorvelix.fit.middlelib.MiddleManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 通知: 头部(赞、评论、系统消息入口及数量)下接课程通知列表(类型"2"); 下拉取新通知, 滑到底加载更多, 可清空
 */
public class Mine02NoticeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private Mine02NoticeAdapter adapter;
    /**
     * Last list response. It stays null until the first list response arrives, and onLoadMore
     * reads its hasNextPage.
     */
    private MessageListReformer messageReformer;
    private MinePresenterImpl minePresenter;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_notice);
        this.dialog = new DialogManager();
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("通知");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with only the header slot, so the header shows before any notice
        // arrives.
        ArrayList<MessageModel> list = new ArrayList<>();
        // 空项为头部
        list.add(null);
        adapter = new Mine02NoticeAdapter(this, list, this);
        recyclerView.setAdapter(adapter);
        // The listener reaches the private swipeToLoadLayout through the static accessor at the
        // end of this class.
        recyclerView.addOnScrollListener(new Mine02NoticeActivity$LoadMoreScrollListener(this));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        minePresenter = new MinePresenterImpl(this);
        EventBus.getDefault().register(this);
        // Asks for the header counts; the counts are applied when a MessageModel reaches
        // getDataSuccess.
        MiddleManager.getInstance().getMinePresenterImpl(this).getMessageNumberC();
        // post puts the refresh start on the layout's message queue, so it runs after initLayout
        // has returned.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Type "2" selects course notices; the last argument is "1" for a refresh, and onLoadMore
        // passes "0".
        minePresenter.getMessageList(this, "2", adapter.getList(), "1");
    }

    @Override
    public void onLoadMore() {
        // 没有更多时不再请求
        if (messageReformer != null && "1".equals(messageReformer.hasNextPage))
            minePresenter.getMessageList(this, "2", adapter.getList(), "0");
    }

    @Subscribe
    public void onEvent(ClearNoticeEventBus event) {
        // A size of 1 means only the header is present, so no dialog is offered when there are no
        // notices to clear.
        if (adapter.getList().size() > 1)
            dialog.createChoiceDialog(new Mine02NoticeActivity$ClearAllDialogListener(this), this, "", "确定清空全部通知？");
    }

    @Override
    public <T> void getDataSuccess(T data) {
        if (data instanceof MessageListReformer) {
            // The refresh spinner is stopped for any list response, whether it came from a refresh
            // or a load-more.
            if (swipeToLoadLayout.isRefreshing())
                swipeToLoadLayout.setRefreshing(false);
            messageReformer = (MessageListReformer) data;
            // A type "1" response resets the rows to the lone header, so its items replace the old
            // ones. Any other type appends to the rows already shown.
            if ("1".equals(messageReformer.type)) {
                ArrayList<MessageModel> list = new ArrayList<>();
                list.add(null);
                adapter.setList(list);
            }
            adapter.addList(messageReformer.list, "1".equals(messageReformer.type) ? "2" : "0");
            adapter.notifyDataSetChanged();
        } else if (data instanceof MessageModel) {
            MessageModel numbers = (MessageModel) data;
            // Each count is converted with StringUtils.string2Int, and notifyItemChanged(0)
            // redraws only the header row.
            adapter.setNumbers(StringUtils.string2Int(numbers.commentNum), StringUtils.string2Int(numbers.likeNum), StringUtils.string2Int(numbers.remindNum));
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public <T> void getDataFail(T data) {
        // Only the refresh spinner is reset on failure; a loading-more state is left as it is.
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initLayout, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // Returns false for every key, including back after finishing.
        return false;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The up button closes the screen with the same animation as the back key, then the result
        // of the superclass is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Static accessor that gives the scroll listener class access to the private layout.
     */
    static SwipeToLoadLayout swipeToLoadLayout(Mine02NoticeActivity activity) {
        return activity.swipeToLoadLayout;
    }

    static Mine02NoticeAdapter adapter(Mine02NoticeActivity activity) {
        return activity.adapter;
    }

    /**
     * Assigns the reformer for a caller outside this class and returns the assigned value.
     */
    static MessageListReformer setMessageReformer(Mine02NoticeActivity activity, MessageListReformer reformer) {
        return activity.messageReformer = reformer;
    }
}
