/*
 * Shows weight charts for several tabs, current and target weight, the latest body fat date and a
 * calendar, plus entry points to the body fat scale pages. The host passes a WeightReformer2
 * through setReformer or getDataSuccess. getDataSuccess draws only once the view exists, and
 * onViewCreated draws data that arrived earlier. showData loads the reformer into the presenter
 * and draws the current tab. Tab changes come through TabSelectedListener, and EventBus events for
 * weight records refresh the day data and calendar. The static accessors at the end let the
 * listener classes reach private members.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rong.map.linechartview.Axis;
import com.rong.map.linechartview.AxisValue;
import com.rong.map.linechartview.LineChartData;
import com.rong.map.linechartview.LineChartView;
import com.rong.map.linechartview.PointValue;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02WeightActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatSteelyardBuyActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatUnBindActivity;
import com.lorvelix.fit.fitmoudle10.organize.dialog.WeightDialog;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.AddBodyFastEvent;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.AddWeightEvent;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.UpdateWeightEvent;
import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.BindBodyFastScale;
import com.lorvelix.fit.fitmoudle10.organize.presenter.WeightPresenter1;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer2;
import com.lorvelix.fit.fitmoudle10.organize.widget.WeightTabLayout;
import com.lorvelix.fit.fitmoudle10.organize.widget.calendar.CalendarNewView;
import com.lorvelix.fit.fitmoudle10.organize.utils.BodyFastBindStoreUtils;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 体重记录: 日/月/年体重曲线、体重日历、记录体重; 体脂秤绑定、测量、购买、解绑入口
 */
public class WeightFragment extends Fragment implements FitInterfaceUtils.UIInitListener {
    /**
     * Recreated in every onCreateView, so state the presenter holds, such as the current tab,
     * starts over with each new view.
     */
    private WeightPresenter1 presenter;
    /**
     * Kept across view recreation; showData reloads it into the new presenter.
     */
    private WeightReformer2 reformer2;
    private LineChartView chartView;
    private LineChartData chartData;
    private WeightTabLayout tabLayout;
    private TextView weightText, targetText, bodyFatText, noDataText;
    private CalendarNewView calendarView;
    private View coverPlate, unbindText;

    public static WeightFragment newInstance() {
        return new WeightFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.weight_fragment, container, false);
        presenter = new WeightPresenter1(this);
        chartView = root.findViewById(R.id.weight_chart);
        ChartViewManager.initChartView(chartView);
        chartData = ChartViewManager.getLineChartData(new ArrayList<PointValue>());
        tabLayout = root.findViewById(R.id.weight_tab);
        // A tab change redraws the chart from the presenter's reformer for that tab.
        tabLayout.setSelectedListener(new WeightFragment$TabSelectedListener(this));
        weightText = root.findViewById(R.id.current_weight);
        targetText = root.findViewById(R.id.target_weight);
        bodyFatText = root.findViewById(R.id.body_fat_value);
        noDataText = root.findViewById(R.id.no_data_text);
        calendarView = root.findViewById(R.id.weight_calendar);
        coverPlate = root.findViewById(R.id.body_fat_cover);
        unbindText = root.findViewById(R.id.body_fat_unbind);
        // All five buttons get FitAction listeners over this fragment, and fitOnClick tells them
        // apart by id.
        for (int id : new int[]{R.id.record_weight, R.id.body_fat_measure, R.id.body_fat_bind, R.id.body_fat_buy, R.id.body_fat_unbind})
            root.findViewById(id).setOnClickListener(new FitAction(this));
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cover and unbind entry are set to the bound state before any data is drawn.
        checkBodyFastCoverPlate();
        if (reformer2 != null)
            showData();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void setReformer(WeightReformer2 reformer2) {
        this.reformer2 = reformer2;
    }

    public void getDataSuccess(WeightReformer2 reformer2, Mine02WeightActivity activity) {
        this.reformer2 = reformer2;
        if (chartView != null)
            showData();
    }

    private void showData() {
        // Slot 0 is refilled from weightReformer3 on each call; the chart then shows whichever tab
        // the presenter has selected.
        presenter.putReformer(0, reformer2.weightReformer3);
        int tab = presenter.getCurrentTabType();
        ChartViewManager.replaceChartData(chartData, presenter.getReformer(tab).values);
        setChartAxis(presenter.getReformer(tab).axisValuesX, 0);
        showInfo();
    }

    /**
     * x轴从offset开始的标签, y轴按当前数据范围
     */
    private void setChartAxis(List<AxisValue> axisValues, int offset) {
        // Clamping the start keeps subList legal: with 7 labels and offset 10 the range is 7..7,
        // which gives an empty axis. The copy keeps the axis apart from the presenter's list.
        chartData.setAxisXBottom(new Axis(new ArrayList<>(axisValues.subList(Math.min(offset, axisValues.size()), axisValues.size()))));
        chartData.setAxisYLeft(presenter.getWeightAxisY());
        chartView.setLineChartData(chartData);
    }

    private void showInfo() {
        noDataText.setVisibility(presenter.haveDate() ? View.GONE : View.VISIBLE);
        String weight = BaseApplication.userModel.currentWeight;
        weightText.setText(StringUtils.isNull(weight) ? "--" : weight + "kg");
        String target = BaseApplication.userModel.targetWeight;
        targetText.setText(StringUtils.isNull(target) ? "--" : target + "kg");
        // haveDate guards the list access; the last model's date is shown as the latest, which
        // relies on the list being ordered oldest first.
        if (reformer2 != null && reformer2.bodyFastReformer != null && reformer2.bodyFastReformer.haveDate) {
            List<WeightModel2> models = reformer2.bodyFastReformer.bodyFastModels;
            bodyFatText.setText("最近测量：" + models.get(models.size() - 1).recordDate);
        }
        // The calendar flag is read twice; page data is loaded only when the calendar is shown.
        calendarView.setVisibility(MinesecSharePreUtils.getCalendarShowFlg() ? View.VISIBLE : View.GONE);
        if (MinesecSharePreUtils.getCalendarShowFlg())
            calendarView.setPageData();
    }

    /**
     * 未绑定体脂秤时盖住测量入口
     */
    public void checkBodyFastCoverPlate() {
        // Does nothing until onCreateView has found the views.
        if (coverPlate == null)
            return;
        // Counts as bound if the host activity holds a device event or a stored device list
        // exists; either one uncovers the measure entry and shows the unbind entry.
        boolean bound = getMineActivity().bodyFastEvent != null || BodyFastBindStoreUtils.getBodyFastDataList(getContext()) != null;
        coverPlate.setVisibility(bound ? View.GONE : View.VISIBLE);
        unbindText.setVisibility(bound ? View.VISIBLE : View.GONE);
    }

    private Mine02WeightActivity getMineActivity() {
        // Casts the host, so this fragment must be hosted by Mine02WeightActivity.
        return (Mine02WeightActivity) getActivity();
    }

    private void refreshDay(String recordDate) {
        // Day data is reloaded first; the chart is redrawn only while tab 0 is showing, and other
        // tabs keep their current chart.
        presenter.refreshDate();
        if (presenter.getCurrentTabType() == 0) {
            ChartViewManager.replaceChartData(chartData, presenter.getReformer(0).values);
            setChartAxis(presenter.getReformer(0).axisValuesX, 0);
        }
        calendarView.refreshPageData(recordDate);
        // 记录体重的页面在发出事件之后才更新当前体重
        weightText.post(new Runnable() {
            @Override
            public void run() {
                // Runs from the posted Runnable after the current main-thread work, so it reads
                // the current weight once it has been updated.
                showInfo();
            }
        });
    }

    @Subscribe
    public void onEvent(AddWeightEvent event) {
        // Only weight records (girthType "0") concern this page; SurroundFragment redraws for all
        // other types.
        if ("0".equals(event.weightModel2.girthType))
            refreshDay(event.weightModel2.recordDate);
    }

    @Subscribe
    public void onEvent(UpdateWeightEvent event) {
        if ("0".equals(event.weightModel2.girthType))
            refreshDay(event.weightModel2.recordDate);
    }

    @Subscribe
    public void onEvent(AddBodyFastEvent event) {
        // Takes the date straight from the event and leaves reformer2 untouched.
        bodyFatText.setText("最近测量：" + event.weightModel2.recordDate);
    }

    @Override
    public void fitOnClick(View v) {
        // Body fat measuring first needs a height and a birthday; with both set, it asks for
        // coarse location, and LocationPermissionListener opens the measure page with the device.
        if (v.getId() == R.id.record_weight) {
            new WeightDialog(getContext()).showWeightDialog(new WeightFragment$AddWeightListener(this));
        } else if (v.getId() == R.id.body_fat_measure) {
            // 体脂测量需要身高、性别、生日
            if (StringUtils.isNull(BaseApplication.userModel.height) || StringUtils.isNull(BaseApplication.userModel.birthday))
                new DialogManager().createChoiceDialog(new WeightFragment$PerfectInfoDialogListener(this), getContext(), "", "测量体脂需要完善身高、性别和生日", "去完善", "取消");
            else
                CompDeviceInfoUtils.applyPermissions(getActivity(), new WeightFragment$LocationPermissionListener(this), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
        } else if (v.getId() == R.id.body_fat_bind) {
            startPage(BindBodyFastScale.class);
        } else if (v.getId() == R.id.body_fat_buy) {
            startPage(BodyFatSteelyardBuyActivity.class);
        } else if (v.getId() == R.id.body_fat_unbind) {
            startPage(BodyFatUnBindActivity.class);
        }
    }

    /**
     * Shared by the three scale pages: starts the page, then plays enter animation 0.
     */
    private void startPage(Class<?> page) {
        startActivity(new Intent(getContext(), page));
        AnimationUtil.pageJumpAnim(getActivity(), 0);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
    }

    @Override
    public <T> void getDataSuccess(T data) {
    }

    @Override
    public <T> void getDataFail(T data) {
    }

    @Override
    public <T> void onRefresh(T data) {
    }

    /**
     * Static accessors like this one let the listener classes reach the private presenter, chart
     * data and helper methods.
     */
    static WeightPresenter1 presenter(WeightFragment fragment) {
        return fragment.presenter;
    }

    static LineChartData chartData(WeightFragment fragment) {
        return fragment.chartData;
    }

    static void setChartAxis(WeightFragment fragment, List<AxisValue> axisValues, int offset) {
        fragment.setChartAxis(axisValues, offset);
    }

    static void showInfo(WeightFragment fragment) {
        fragment.showInfo();
    }

    static Mine02WeightActivity getMineActivity(WeightFragment fragment) {
        return fragment.getMineActivity();
    }
}
