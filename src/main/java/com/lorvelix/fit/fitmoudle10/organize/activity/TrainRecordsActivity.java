/*
 * Hosts the training-record pages. initLayout builds the toolbar with its share menu, the pager
 * and the list of training not yet punched in, registers with EventBus and asks the presenter for
 * training totals. The first TrainRec_BaseReformer reply then either shows the no-training view or
 * creates the four page views, puts them in a ViewPager and opens the page named by the
 * record.type extra. The public page fields and currentPosition are shared with the page-change
 * and share-menu listeners, which read them directly. EventBus events close the page, refresh the
 * not-punched list or remove a deleted photo, and onDestroy undoes the registration.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.event.DelFitnessPhotoEvent;
import com.lorvelix.fit.fitmoudle.event.NoPuchEvent;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine03NotPunchAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.widget.train_record.TrainRecord_DayFragment;
import com.lorvelix.fit.fitmoudle10.organize.widget.train_record.TrainRecord_MonthFragment;
import com.lorvelix.fit.fitmoudle10.organize.widget.train_record.TrainRecord_NoTrainFragment;
import com.lorvelix.fit.fitmoudle10.organize.widget.train_record.TrainRecord_TotalFragment;
import com.lorvelix.fit.fitmoudle10.organize.widget.train_record.TrainRecord_WeekFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 训练记录: 日、周、月、总四页; 从未训练过时显示开始训练页; 底部列出未打卡的训练
 * extras: "move.time" 要定位的时间, "record.type" "0" 日 "1" 周 "2" 月
 */
public class TrainRecordsActivity extends BaseActivity {
    /**
     * Tab titles by page index. The order must match the pages array built in getDataSuccess.
     */
    private static final String[] TITLES = {"日", "周", "月", "总"};
    /**
     * Index of the visible page. The page-change listener sets it and the share menu reads it to
     * choose which page to share.
     */
    public int currentPosition;
    /**
     * All four page fields stay null until the first successful totals reply, so every user of
     * them checks for null first.
     */
    public TrainRecord_DayFragment dayFragment;
    public TrainRecord_WeekFragment weekFragment;
    public TrainRecord_MonthFragment monthFragment;
    public TrainRecord_TotalFragment yearFragment;
    /** 未打卡训练的列表, 显示时隐藏开始训练按钮 */
    public View noPushView;
    private ViewPager viewPager;
    private MinePresenterImpl presenter;
    private Mine03NotPunchAdapter notPunchAdapter;

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.train_records_activity);
        dialog = new DialogManager();
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("训练记录");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        toolbar.inflateMenu(R.menu.train_records_menu);
        // The share listener reads this activity's fields when tapped, so it can be attached
        // before the pages exist.
        toolbar.setOnMenuItemClickListener(new TrainRecordsActivity$ShareMenuClickListener(this));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AnimationUtil.pageJumpAnim(TrainRecordsActivity.this, 1);
            }
        });
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Added before any adapter is set, so it also sees the page selection once the pages are
        // built.
        viewPager.addOnPageChangeListener(new TrainRecordsActivity$PageChangeListener(this));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        presenter = new MinePresenterImpl(this);
        noPushView = findViewById(R.id.no_punch_layout);
        RecyclerView notPunchList = (RecyclerView) findViewById(R.id.no_punch_recycler);
        notPunchList.setLayoutManager(new LinearLayoutManager(this));
        // The not-punched list comes straight from the presenter rather than from a request, and
        // whether it is empty decides if the section is shown.
        List<PlanReformer> list = presenter.getNotPunchList();
        notPunchAdapter = new Mine03NotPunchAdapter(this, list, R.layout.mine03_notpunch_item, presenter);
        notPunchList.setAdapter(notPunchAdapter);
        noPushView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // Registered before the totals request goes out, and unregistered again in onDestroy.
        EventBus.getDefault().register(this);
        presenter.getTrainDataTotal(this, new RequestModel());
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // dayFragment works as a built-once flag: once the pages exist, later replies of this type
        // are ignored.
        if (!(data instanceof TrainRec_BaseReformer) || dayFragment != null)
            return;
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        // trainNums is compared with the exact text "0". Any other value, including null or empty
        // text, goes on to build the pages.
        if ("0".equals(((TrainRec_BaseReformer) data).entTrainData.trainNums)) {
            viewPager.setVisibility(View.GONE);
            contentLayout.addView(new TrainRecord_NoTrainFragment(this));
            return;
        }
        // When isNull reports the extra as unset, an empty string is passed on instead.
        String moveTime = StringUtils.isNull(getIntent().getStringExtra("move.time")) ? "" : getIntent().getStringExtra("move.time");
        // record.type chooses the starting page. With "1" only the week page gets moveTime and
        // with "2" only the month page does; the day and total pages never get it. For example,
        // record.type "2" with move.time T gives the month page T, gives the week page "" and
        // opens page 2.
        int type = StringUtils.string2Int(getIntent().getStringExtra("record.type"));
        dayFragment = new TrainRecord_DayFragment(this);
        weekFragment = new TrainRecord_WeekFragment(this, type == 1 ? moveTime : "");
        monthFragment = new TrainRecord_MonthFragment(this, type == 2 ? moveTime : "");
        yearFragment = new TrainRecord_TotalFragment(this);
        // This order is the index order used by TITLES, currentPosition and both listeners.
        final View[] pages = {dayFragment, weekFragment, monthFragment, yearFragment};
        // The day page's getTransView result goes into the content frame itself, not into the
        // pager.
        contentLayout.addView(dayFragment.getTransView());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The pages are built once and reused: instantiateItem only attaches an existing
                // view and destroyItem only detaches it.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // With four pages, a limit of 3 keeps every page attached whichever one is visible.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(type, false);
        // The pager does not report a selection when the item is unchanged, as with type 0. This
        // direct call therefore still sets currentPosition and runs initView on the starting page.
        new TrainRecordsActivity$PageChangeListener(this).onPageSelected(type);
    }

    @Override
    public <T> void getDataFail(T data) {
        // A failed totals request leaves the pager without pages and shows only this toast.
        ToastUtils.makeToast(this, getString(R.string.something_wrong_network));
    }

    /**
     * "开始训练": 回到训练页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Only this exact string is handled; every other String event on the bus is ignored.
        if ("trainrecord_notrain_starttrain".equals(event)) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoPuchEvent event) {
        // The list is fetched again and passed to both setList and replaceAll, so the adapter's
        // data and its shown rows stay in step. The section hides once the list is empty.
        List<PlanReformer> list = presenter.getNotPunchList();
        notPunchAdapter.setList(list);
        notPunchAdapter.replaceAll(list);
        noPushView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DelFitnessPhotoEvent event) {
        // Only dayFragment is checked because the four page fields are set together. Before the
        // pages exist the deletion is ignored, and only the day and week pages are told about it.
        if (dayFragment != null) {
            dayFragment.deletePhoto(event.hisId);
            weekFragment.deletePhoto(event.hisId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
