/*
 * Lists the actions in one category, taking its name and id from the ACTION_NAME and ACTION_ID
 * extras. initLayout builds the toolbar, unlock entry and list, then calls loadActions to request
 * the category's actions; onRestart calls loadActions again. getDataSuccess keeps the server time
 * and the action result in fields and hands both to the adapter once all are present. Tapping a
 * row opens ActionDetailsActivity when the user is a VIP or checkIsUnLock passes, and the unlock
 * screen otherwise.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.ActionAdapter;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.ActionReformer;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 一个分类下的动作（ACTION_NAME、ACTION_ID）；ACTION_TYPE 为 "1" 时显示能量动作的解锁入口
 */
public class ActionScreenActivity extends BaseActivity {
    private ActionReformer actionReformer;
    private SystemTimeReformer systemTimeReformer;
    private ActionAdapter adapter;
    /**
     * Holds the ACTION_ID extra, which loadActions sends as the category id.
     */
    private String actionId;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.action_screen);
        dialog = new DialogManager();
        ActionClassifyActivity.initToolbar(this, (CustomToolBar) findViewById(R.id.toolbar), getIntent().getStringExtra("ACTION_NAME"));
        actionId = getIntent().getStringExtra("ACTION_ID");
        View unlockEntry = findViewById(R.id.unlock_entry);
        // A missing or different ACTION_TYPE hides the entry.
        unlockEntry.setVisibility("1".equals(getIntent().getStringExtra("ACTION_TYPE")) ? View.VISIBLE : View.GONE);
        unlockEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActionScreenActivity.this, ActionUnLockActivity.class));
                AnimationUtil.pageJumpAnim(ActionScreenActivity.this, 0);
            }
        });
        adapter = new ActionAdapter(this, new ArrayList<ResponseModel.ActionData>());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Unlocked when the user is VIP "1" or checkIsUnLock passes for the tapped row
                // against the server time; the test reads both stored reformers.
                if ("1".equals(BaseApplication.userModel.isVip) || new Find04TrainInfoTools().checkIsUnLock(systemTimeReformer.timeKey, actionReformer.lstActDetInfo.get(position))) {
                    Intent intent = new Intent(ActionScreenActivity.this, ActionDetailsActivity.class);
                    // Passes the whole list and the tapped position, the form
                    // ActionDetailsActivity reads.
                    intent.putExtra("original.data", actionReformer.lstActDetInfo);
                    intent.putExtra("intent.current.actionModel", position);
                    intent.putExtra("system.time", systemTimeReformer.timeKey);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(ActionScreenActivity.this, ActionUnLockActivity.class));
                }
                // The open animation plays for either destination.
                AnimationUtil.pageJumpAnim(ActionScreenActivity.this, 0);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.action_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The results come back through getDataSuccess.
        loadActions();
    }

    private void loadActions() {
        RequestModel requestModel = new RequestModel();
        // The category id goes in actClassifyId, not actionId.
        requestModel.actClassifyId = actionId;
        new PresenterImpl(this).selAction(this, requestModel);
    }

    /**
     * 从解锁页等返回时重新加载，显示新的解锁状态
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadActions();
    }

    @Override
    public <T> void getDataSuccess(final T data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call carries one result, so each type is kept in its own field until both
                // are present.
                if (data instanceof SystemTimeReformer)
                    systemTimeReformer = (SystemTimeReformer) data;
                if (data instanceof ActionReformer)
                    actionReformer = (ActionReformer) data;
                // Waits until both results exist and the action list is not null.
                if (systemTimeReformer == null || actionReformer == null || actionReformer.lstActDetInfo == null)
                    return;
                // The server time goes to the adapter before the rows are replaced, so it is
                // already stored when the new rows are handed over.
                adapter.setSystemTime(systemTimeReformer.timeKey);
                adapter.replaceAll(actionReformer.lstActDetInfo);
            }
        });
    }
}
