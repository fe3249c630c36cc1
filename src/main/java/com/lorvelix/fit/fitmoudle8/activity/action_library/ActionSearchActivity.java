/*
 * Runs the action search screen, which switches between a saved-history list and a result list.
 * initLayout wires the views and listeners, shows the history, and posts a runnable on the input
 * 300 ms later. doSearch hides the history and sends the trimmed text to PresenterImpl.
 * getDataSuccess shows results only once both a SystemTimeReformer and an ActionReformer have
 * arrived. onPause moves the current text to the front of the saved history. The package-private
 * static methods take the activity as an argument, so other classes in this package can read and
 * set its fields and trigger a search or the history view.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.ActionAdapter;
import com.lorvelix.fit.fitmoudle8.adapter.ActionSearchHistoryAdapter;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.ActionReformer;
import com.lorvelix.fit.fitmoudle8.util.CourseSharePreUtils;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;

import java.util.ArrayList;

/**
 * 动作搜索：输入即搜索，输入为空时显示搜索历史（离开页面时记下最后的搜索词）
 */
public class ActionSearchActivity extends BaseActivity {
    private EditText searchEdit;
    private String searchText;
    private ListView historyListView;
    private View footerView;
    private ArrayList<String> historyList;
    private RecyclerView resultView;
    private TextView resultHeader;
    private ActionAdapter resultAdapter;
    private final Find04TrainInfoTools unlockChecker = new Find04TrainInfoTools();
    /**
     * Last server time received; it stays set, so later searches only need the action result to
     * arrive before they display.
     */
    private SystemTimeReformer timeData;
    /**
     * Result currently shown in the list; newResult holds a result that has arrived but is still
     * waiting for the server time.
     */
    private ActionReformer searchResult;
    private ActionReformer newResult;

    static EditText getSearchEdit(ActionSearchActivity activity) {
        return activity.searchEdit;
    }

    static String getSearchText(ActionSearchActivity activity) {
        return activity.searchText;
    }

    static void setSearchText(ActionSearchActivity activity, String searchText) {
        activity.searchText = searchText;
    }

    static ListView getHistoryListView(ActionSearchActivity activity) {
        return activity.historyListView;
    }

    static View getFooterView(ActionSearchActivity activity) {
        return activity.footerView;
    }

    static ArrayList<String> getHistoryList(ActionSearchActivity activity) {
        return activity.historyList;
    }

    static void setHistoryData(ActionSearchActivity activity, ArrayList<String> historyList) {
        activity.historyList = historyList;
    }

    static Find04TrainInfoTools getUnlockChecker(ActionSearchActivity activity) {
        return activity.unlockChecker;
    }

    static SystemTimeReformer getTimeData(ActionSearchActivity activity) {
        return activity.timeData;
    }

    static ActionReformer getSearchResult(ActionSearchActivity activity) {
        return activity.searchResult;
    }

    static void doSearch(ActionSearchActivity activity) {
        // A null or empty search text returns here, so neither list's visibility changes and no
        // request is sent.
        if (StringUtils.isNull(activity.searchText))
            return;
        activity.historyListView.setVisibility(View.GONE);
        activity.resultView.setVisibility(View.VISIBLE);
        RequestModel requestModel = new RequestModel();
        requestModel.keyWord = activity.searchText.trim();
        // A new presenter is made for each search with this activity as listener, so the reply
        // comes back through getDataSuccess.
        new PresenterImpl(activity).searchAction(activity, requestModel);
    }

    static void showHistory(ActionSearchActivity activity) {
        activity.resultView.setVisibility(View.GONE);
        activity.historyListView.setVisibility(View.VISIBLE);
        // Reloaded from preferences each time, so entries deleted in the adapter or saved by
        // onPause are shown.
        activity.historyList = CourseSharePreUtils.getActionHistoryArray();
        ActionSearchHistoryAdapter adapter = new ActionSearchHistoryAdapter(activity, activity.historyList, R.layout.search_history_item);
        // The adapter calls this listener only after its last entry has been deleted.
        adapter.setDelBtnOnClickListener(new ActionSearchFooterClickListener(activity));
        // The count check keeps the clear-history footer from being added twice, and it is added
        // only when there is history; adding it before setAdapter also suits older Android
        // versions, which reject footers added after an adapter is set.
        if (activity.historyListView.getFooterViewsCount() == 0 && activity.historyList.size() > 0)
            activity.historyListView.addFooterView(activity.footerView);
        activity.historyListView.setAdapter(adapter);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.action_search);
        dialog = new DialogManager();
        searchEdit = (EditText) findViewById(R.id.search_edit);
        historyListView = (ListView) findViewById(R.id.history_list);
        resultView = (RecyclerView) findViewById(R.id.result_list);
        // Inflated against the list so it gets that list's layout params, but not attached; the
        // list attaches it through addFooterView.
        footerView = LayoutInflater.from(this).inflate(R.layout.search_history_footer, historyListView, false);
        footerView.setOnClickListener(new ActionSearchClearHistoryListener(this));
        historyListView.setOnItemClickListener(new ActionSearchHistoryItemClickListener(this));
        // The same touch listener class is set on both lists, so touching either list is handled
        // the same way.
        historyListView.setOnTouchListener(new ActionSearchTouchListener(this));
        resultView.setOnTouchListener(new ActionSearchTouchListener(this));
        findViewById(R.id.search_btn).setOnClickListener(new ActionSearchButtonClickListener(this));
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AnimationUtil.pageJumpAnim(ActionSearchActivity.this, 1);
            }
        });
        resultView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; getDataSuccess fills it through replaceAll when a result arrives.
        resultAdapter = new ActionAdapter(this, new ArrayList<ResponseModel.ActionData>());
        resultHeader = (TextView) LayoutInflater.from(this).inflate(R.layout.action_search_result_header, resultView, false);
        // The header row holds the match-count text that getDataSuccess sets.
        resultAdapter.addHeaderView(resultHeader);
        resultAdapter.setOnItemClickListener(new ActionSearchResultItemClickListener(this));
        resultView.setAdapter(resultAdapter);
        searchEdit.addTextChangedListener(new ActionSearchTextWatcher(this));
        searchEdit.setOnKeyListener(new ActionSearchKeyListener(this));
        // The screen opens in the history state; typing and searching switch it to results.
        showHistory(this);
        // The runnable is posted with a 300 ms delay instead of running inside initLayout, so it
        // runs on the UI thread after layout setup has returned.
        searchEdit.postDelayed(new ActionSearchOpenKeyboardRunnable(this), 300);
    }

    /**
     * 记下最后的搜索词（最近的在前，最多10个）
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Nothing is saved when there is no search text, so the stored history is left unchanged.
        if (StringUtils.isNull(searchText))
            return;
        ArrayList<String> history = CourseSharePreUtils.getActionHistoryArray();
        // Removing the existing copy first moves a repeated term to the front instead of storing
        // it twice; for example, [a, b, c] with the text "b " becomes [b, a, c].
        history.remove(searchText.trim());
        history.add(0, searchText.trim());
        // Drops from the tail: with 11 entries, index 10, the oldest, is removed.
        while (history.size() > 10)
            history.remove(10);
        CourseSharePreUtils.putActionHistoryArray(history);
    }

    /**
     * 搜索结果和服务器时间都到达后显示；输入已清空时不再显示结果
     */
    @Override
    public <T> void getDataSuccess(final T data) {
        // Presenter callbacks arrive off the UI thread, so every field write and view update is
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (data instanceof SystemTimeReformer)
                    timeData = (SystemTimeReformer) data;
                if (data instanceof ActionReformer)
                    newResult = (ActionReformer) data;
                // While either piece is missing, the piece that arrived stays stored and the next
                // callback completes the pair; cleared input also stops the display here.
                if (timeData == null || newResult == null || StringUtils.isNull(searchText))
                    return;
                searchResult = newResult;
                // Cleared so that a later callback that brings only a time value does not show the
                // same result again.
                newResult = null;
                // A missing list is replaced with an empty one, so the header shows 0 and the
                // adapter receives a list.
                if (searchResult.lstActDetInfo == null)
                    searchResult.lstActDetInfo = new ArrayList<ResponseModel.ActionData>();
                resultHeader.setText(String.format("找到%d个相关动作", searchResult.lstActDetInfo.size()));
                // The time is set before replaceAll, so the rebound rows use it for their lock
                // check.
                resultAdapter.setSystemTime(timeData.timeKey);
                resultAdapter.replaceAll(searchResult.lstActDetInfo);
                // The endTime returned with the search result decides whether the expired-unlock
                // hint is shown.
                Find04TrainInfoTools.checkIsOverdue(ActionSearchActivity.this, dialog, searchResult.endTime, new ActionSearchDialogListener(ActionSearchActivity.this));
            }
        });
    }
}
