/*
 * Shows a line chart of one girth measurement at a time, with a row of name tabs that switches
 * between the measurements chosen for display. The host hands over data through setReformer or
 * getDataSuccess, and the presenter keeps it. showNames runs on each resume, rebuilds the tabs,
 * settles girthType and then draws through showChart. EventBus add and update events for
 * non-weight records redraw the chart. The two buttons open the record dialog or the display
 * settings page.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rong.map.linechartview.Axis;
import com.rong.map.linechartview.LineChartData;
import com.rong.map.linechartview.LineChartView;
import com.rong.map.linechartview.PointValue;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.MineWeightSetActivity;
import com.lorvelix.fit.fitmoudle10.organize.dialog.WeightDialog;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.AddWeightEvent;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.UpdateWeightEvent;
import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.presenter.DimensionPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.SurroundPresent;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.SurroundReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 围度记录: 所选围度的曲线, 记录围度, 编辑显示的围度
 */
public class SurroundFragment extends Fragment implements FitInterfaceUtils.UIInitListener {
    /**
     * Created lazily in both onCreateView and setReformer, because the host may hand over data
     * before the view exists.
     */
    private SurroundPresent presenter;
    private LineChartView chartView;
    private LineChartData chartData;
    private LinearLayout nameLayout;
    private TextView noDataText;
    /**
     * Code of the selected measurement; it starts empty, so the first showNames selects the first
     * shown name.
     */
    private String girthType = "";

    public static SurroundFragment newInstance() {
        return new SurroundFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.surround_fragment, container, false);
        // An existing presenter is kept, so data handed over earlier through setReformer is not
        // lost.
        if (presenter == null)
            presenter = new SurroundPresent(this);
        chartView = root.findViewById(R.id.surround_chart);
        ChartViewManager.initChartView(chartView);
        // One LineChartData is reused; showChart swaps its points and axes.
        chartData = ChartViewManager.getLineChartData(new ArrayList<PointValue>());
        nameLayout = root.findViewById(R.id.surround_name_layout);
        noDataText = root.findViewById(R.id.no_data_text);
        root.findViewById(R.id.record_surround).setOnClickListener(new FitAction(this));
        root.findViewById(R.id.surround_set).setOnClickListener(new FitAction(this));
        // Registered for each view and unregistered in onDestroyView, so events only reach a live
        // view.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showNames();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void setReformer(SurroundReformer reformer) {
        if (presenter == null)
            presenter = new SurroundPresent(this);
        presenter.setReformer(reformer);
    }

    public void getDataSuccess(SurroundReformer reformer) {
        setReformer(reformer);
        // Before onCreateView the data is only stored; showNames draws it on resume.
        if (chartView != null)
            showChart();
    }

    /**
     * 显示的围度名称, 点选切换曲线
     */
    private void showNames() {
        // The tabs are rebuilt from scratch each time, so their colors always match girthType.
        nameLayout.removeAllViews();
        ArrayList<String> names = new DimensionPresenter(getContext(), this).getShowLst();
        // With no names to show, the chart is left as it was.
        if (names.isEmpty())
            return;
        // If the current code matches no shown name (for example the initial empty code), the
        // first shown name is selected.
        if (!names.contains(ChartViewManager.weightCordConvertChartName(girthType)))
            girthType = ChartViewManager.weightChartNameConvertCode(names.get(0));
        for (String name : names) {
            TextView nameView = new TextView(getContext());
            nameView.setText(name);
            nameView.setGravity(Gravity.CENTER);
            // The tag carries the code, so the click handler can select it without converting the
            // name again.
            nameView.setTag(ChartViewManager.weightChartNameConvertCode(name));
            nameView.setTextColor(ContextCompat.getColor(getContext(), girthType.equals(nameView.getTag()) ? R.color.color_313131 : R.color.color_c8c8c8));
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only changes girthType and rebuilds everything, which recolors the
                    // tabs and redraws the chart.
                    girthType = (String) v.getTag();
                    showNames();
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the row.
            nameLayout.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        showChart();
    }

    private void showChart() {
        // A code with no entry in surroundMap leaves the chart unchanged.
        SurroundReformer.SurroundModel model = presenter.reformer.surroundMap.get(girthType);
        if (model == null)
            return;
        ChartViewManager.replaceChartData(chartData, model.values);
        chartData.setAxisXBottom(new Axis(model.axisValuesX));
        chartData.setAxisYLeft(presenter.getSurroundAxisY(girthType));
        chartView.setLineChartData(chartData);
        // The empty-data hint follows the model's haveData flag; the chart itself has already been
        // redrawn.
        noDataText.setVisibility(model.haveData ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onEvent(AddWeightEvent event) {
        // Weight records use girthType "0", which WeightFragment handles; every other type redraws
        // this chart.
        if (!"0".equals(event.weightModel2.girthType))
            showChart();
    }

    @Subscribe
    public void onEvent(UpdateWeightEvent event) {
        if (!"0".equals(event.weightModel2.girthType))
            showChart();
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.record_surround) {
            // Confirming the unit dialog goes to AddSurroundListener, which passes the list to the
            // presenter's addSurround.
            new WeightDialog(getContext()).wdithDialog(new SurroundFragment$AddSurroundListener(this));
        } else if (v.getId() == R.id.surround_set) {
            startActivity(new Intent(getContext(), MineWeightSetActivity.class));
            AnimationUtil.pageJumpAnim(getActivity(), 0);
        }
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
     * Lets AddSurroundListener reach the private presenter.
     */
    static SurroundPresent presenter(SurroundFragment fragment) {
        return fragment.presenter;
    }
}
