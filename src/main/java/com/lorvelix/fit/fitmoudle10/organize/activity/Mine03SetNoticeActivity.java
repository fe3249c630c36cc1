/*
 * Shows a reminder settings screen: six message switches backed by flags on
 * BaseApplication.userModel, and a list of training reminders, each with a time and weekdays.
 * Switch changes go through RemindSwitchListener with the switch's index as its type. The reminder
 * list is loaded once from getNoticeInfo and applied through PostNoticeListRunnable. Adding a
 * reminder runs showTimeDialog, then TimeSelectListener, then the week dialog, then
 * WeekChooseListener. On leaving through back or up, the flags and the whole list are uploaded,
 * but only if the list was loaded.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.AndPushModel;
import com.lorvelix.fit.common.model.NoticeModel;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.SelectTimeDialog;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine03NoticeAdapter;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.MineAccountEventBus;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * 提醒设置: 各类消息开关和训练提醒列表(时间、星期); 离开页面时保存到服务器
 */
public class Mine03SetNoticeActivity extends BaseActivity {
    /**
     * Public so RemindSwitchListener can show or hide it when the master switch changes.
     */
    public LinearLayout mAll_ll;
    private ListView noticeList;
    private Mine03NoticeAdapter adapter;
    /**
     * Set to true by showTimeDialog; TimeSelectListener clears it when it accepts a time, so only
     * one pick per dialog is handled.
     */
    private boolean isCanSelect;
    /**
     * Set only after a successful load. When the load fails, back skips the upload, so the empty
     * local list does not replace the reminders on the server.
     */
    private boolean isNoticeLoaded;
    private ApiInterface api = new ApiImpl();

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine03_set_notice_activity);
        this.dialog = new DialogManager();
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.c_3_4);
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        mAll_ll = (LinearLayout) findViewById(R.id.all_ll);
        noticeList = (ListView) findViewById(R.id.notice_list);
        adapter = new Mine03NoticeAdapter(this, new ArrayList<NoticeModel>());
        noticeList.setAdapter(adapter);
        UserModel userModel = BaseApplication.userModel;
        // The two arrays are parallel, and index i is also the type given to RemindSwitchListener.
        // Their order must match that listener's cases 0 to 5, with the master switch last.
        int[] switchIds = {R.id.like_switch, R.id.comment_switch, R.id.reminder_switch, R.id.system_switch, R.id.coach_switch, R.id.all_switch};
        String[] flags = {userModel.likeRemindFlag, userModel.commentRemindFlag, userModel.reminderFlag, userModel.systemRemindFlag, userModel.coachNotification, userModel.messageRemindFlag};
        for (int i = 0; i < switchIds.length; i++) {
            Switch switchView = (Switch) findViewById(switchIds[i]);
            // Any flag other than "0", null included, shows the switch as on.
            switchView.setChecked(!"0".equals(flags[i]));
            switchView.setOnCheckedChangeListener(new Mine03SetNoticeActivity$RemindSwitchListener(this, i));
        }
        // Sets the same starting state that the master switch's listener sets when it is toggled:
        // the section is hidden and the adapter flag is true when messages are off.
        mAll_ll.setVisibility("0".equals(userModel.messageRemindFlag) ? View.GONE : View.VISIBLE);
        adapter.setFlg("0".equals(userModel.messageRemindFlag));
        findViewById(R.id.add_notice).setOnClickListener(new FitAction(this));
        EventBus.getDefault().register(this);
        getNoticeInfo();
    }

    private void getNoticeInfo() {
        api.getNoticeInfo().subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e);
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                ArrayList<NoticeModel> list = new ArrayList<>();
                // A null lstAP gives an empty list. Each NoticeModel gets its time, on/off value
                // and week list from one pushed record, with showListOff set to "0".
                if (responseModel.lstAP != null) {
                    for (AndPushModel push : responseModel.lstAP) {
                        NoticeModel model = new NoticeModel();
                        model.noticeTime = push.noticeTime;
                        model.noticeOnOff = push.noticeOnOff;
                        model.weekList = push.weekList;
                        model.showListOff = "0";
                        list.add(model);
                    }
                }
                // The flag is set before the list is applied, so a back press from then on
                // triggers the upload.
                isNoticeLoaded = true;
                // run() is called directly, so the new Handler inside is bound to the thread that
                // delivers onNext. That thread needs a Looper.
                new Mine03SetNoticeActivity$PostNoticeListRunnable(Mine03SetNoticeActivity.this, list).run();
            }
        });
    }

    /**
     * 保存开关和提醒列表
     */
    private void upNoticeInfo() {
        UserModel userModel = BaseApplication.userModel;
        RequestModel model = new RequestModel();
        // The whole adapter list is sent as JSON with the six current flags. The response is
        // ignored, and errors are only logged.
        model.json = FitGsonFactory.create().toJson(adapter.getList());
        model.messageRemindFlag = userModel.messageRemindFlag;
        model.likeRemindFlag = userModel.likeRemindFlag;
        model.commentRemindFlag = userModel.commentRemindFlag;
        model.reminderFlag = userModel.reminderFlag;
        model.systemRemindFlag = userModel.systemRemindFlag;
        model.coachNotification = userModel.coachNotification;
        api.upNoticeInfo(model, "1").subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e);
            }

            @Override
            public void onNext(ResponseModel responseModel) {
            }
        });
    }

    private void showTimeDialog(String time) {
        // Allows the next time selection to be handled.
        isCanSelect = true;
        new SelectTimeDialog(this).createDialog(new Mine03SetNoticeActivity$TimeSelectListener(this), time);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.add_notice)
            showTimeDialog("20:00");
    }

    @Subscribe
    public void onEvent(MineAccountEventBus event) {
        // Only the "notice.update" message triggers a redraw and a height recalculation; other
        // messages are ignored.
        if ("notice.update".equals(event.getMsg())) {
            adapter.notifyDataSetChanged();
            setListViewHeight(noticeList);
        }
    }

    /**
     * 列表在ScrollView中, 高度设为全部行高之和
     */
    private void setListViewHeight(ListView listView) {
        int height = 0;
        // Each row is built and measured against the list's width. For example, three rows of 60
        // px with 1 px dividers give 180 + 2 = 182.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With an empty adapter, Math.max keeps the divider term at 0, so the height becomes 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    private void back() {
        // The upload starts before finish, and its callback only logs errors.
        if (isNoticeLoaded)
            upNoticeInfo();
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            back();
        // Returns false for every key; the back key runs back first.
        return false;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home)
            back();
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * These static accessors give the nested listener and runnable classes access to private state
     * and methods.
     */
    static boolean isCanSelect(Mine03SetNoticeActivity activity) {
        return activity.isCanSelect;
    }

    static boolean setIsCanSelect(Mine03SetNoticeActivity activity, boolean canSelect) {
        return activity.isCanSelect = canSelect;
    }

    static Mine03NoticeAdapter adapter(Mine03SetNoticeActivity activity) {
        return activity.adapter;
    }

    static void showTimeDialog(Mine03SetNoticeActivity activity, String time) {
        activity.showTimeDialog(time);
    }

    static ListView noticeList(Mine03SetNoticeActivity activity) {
        return activity.noticeList;
    }

    static void setListViewHeight(Mine03SetNoticeActivity activity, ListView listView) {
        activity.setListViewHeight(listView);
    }
}
