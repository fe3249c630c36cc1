/*
 * Connects to the scale held in the static bodyFastEvent, shows the live weight and then the final
 * reading, grades each indicator against reference ranges, and stores and uploads the result.
 * initLayout builds the views and posts StartMeasureRunnable, which calls startBodyFatMeasure. The
 * scale callback passes the finished reading to showData, which updates normList in place and
 * calls setNorm for each matched item. The adapter renders normList directly, so changes appear
 * only after notifyDataSetChanged. The scale connection is closed in onDestroy.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNBleCallback;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNData;
import com.kitnew.ble.QNItemData;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.BodyFatMeasureAdapter;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.BodyFastEvent;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormItemModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.UserDataModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.utils.BodyFatDecimalUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 体脂测量: 连接已绑定的体脂秤, 显示体重和各项指标(按参考范围给出状态), 保存到本地并上传
 */
public class BodyFatMeasureActivity extends BaseActivity {
    /** 要连接的体脂秤, 由打开本页的页面设置 */
    public static BodyFastEvent bodyFastEvent;
    /**
     * Package-private so NormRollDownRunnable can animate and hide it after a reading.
     */
    View normLayout;
    TextView bodyFatValue;
    Gson gson = new Gson();
    /**
     * The adapter holds this same list; showData finds entries by their qnItemData.type and
     * replaces their fields in place.
     */
    ArrayList<NormData> normList = BodyFatTools.getInitList();
    private TextView weightValue;
    private BodyFatMeasureAdapter adapter;

    /**
     * 各指标参考范围: 类型, 最小值, 最大值, 分界值, 各段名称
     */
    private static final Object[][] NORMS = {
            {3, 10f, 35f, new String[]{"18.5", "25"}, new String[]{"偏低", "标准", "偏高"}},
            {4, 5f, 45f, new String[]{"10", "20", "30"}, new String[]{"偏低", "标准", "偏高", "严重偏高"}},
            {5, 5f, 40f, new String[]{"8.6", "16.7"}, new String[]{"偏低", "标准", "偏高"}},
            {6, 1f, 30f, new String[]{"9", "14"}, new String[]{"标准", "偏高", "严重偏高"}},
            {7, 30f, 80f, new String[]{"55", "65"}, new String[]{"偏低", "标准", "充足"}},
            {9, 20f, 70f, new String[]{"40", "50"}, new String[]{"偏低", "标准", "充足"}},
            {10, 1f, 5f, new String[]{"2.4", "2.6"}, new String[]{"偏低", "标准", "充足"}},
            {11, 10f, 25f, new String[]{"16", "18"}, new String[]{"偏低", "标准", "充足"}},
            {12, 800f, 2500f, new String[]{"1400"}, new String[]{"偏低", "达标"}}};

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.bodyfat_measure_activity);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("体脂测量");
        toolbar.setNavIcon(R.mipmap.btn_back_black);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        normLayout = findViewById(R.id.norm_layout);
        bodyFatValue = (TextView) findViewById(R.id.body_fat_value);
        weightValue = (TextView) findViewById(R.id.weight_value);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Two-column vertical staggered grid for the indicator cards.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new BodyFatMeasureAdapter(this, normList, R.layout.bodyfat_measure_item);
        adapter.setOnItemClickListener(new BodyFatMeasureActivity$NormItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // Posting queues the connection behind the work already waiting on the main thread, so it
        // starts after initLayout has finished wiring the views.
        recyclerView.post(new BodyFatMeasureActivity$StartMeasureRunnable(this));
    }

    void startBodyFatMeasure() {
        // bodyFastEvent is static and set by the page that opens this one; if it is missing, the
        // page only shows the toast and never connects.
        if (bodyFastEvent == null || bodyFastEvent.device == null) {
            ToastUtils.makeToast(this, "暂未找到设备");
            return;
        }
        QNApiManager.getApi(this).connectDevice(bodyFastEvent.device, new QNBleCallback() {
            @Override
            public void onUnsteadyWeight(QNBleDevice device, float weight) {
                // Unsettled weights only update the weight text; nothing is graded or saved until
                // onReceivedData.
                weightValue.setText(String.valueOf(weight));
            }

            @Override
            public void onReceivedData(QNBleDevice device, QNData data) {
                showData(data);
            }
        });
    }

    private void showData(QNData data) {
        UserDataModel userData = new UserDataModel();
        userData.sex = BaseApplication.userModel.userSex;
        userData.height = BaseApplication.userModel.height;
        userData.weight = String.valueOf(data.getWeight());
        userData.jsonArr = BodyFatTools.initJsonArrList();
        for (QNItemData item : data.getAll()) {
            // Types 6 and 12 are rounded to whole numbers, every other type to one decimal.
            String value = BodyFatDecimalUtils.round(String.valueOf(item.value), item.type == 6 || item.type == 12 ? 0 : 1);
            // An item updates every normList entry of its type and writes the same rounded value
            // into jsonArr at the same index, so jsonArr from initJsonArrList must be in the same
            // order as normList; items whose type matches no entry are dropped.
            for (int i = 0; i < normList.size(); i++) {
                NormData norm = normList.get(i);
                if (norm.qnItemData.type != item.type)
                    continue;
                norm.qnItemData = item;
                norm.value = value;
                setNorm(norm);
                NormItemModel jsonItem = userData.jsonArr.get(i);
                jsonItem.value = value;
            }
        }
        weightValue.setText(userData.weight);
        // Shows the value of the third jsonArr entry, whatever it holds if no item of that entry's
        // type arrived.
        bodyFatValue.setText(userData.jsonArr.get(2).value);
        adapter.notifyDataSetChanged();
        // Half a second after the new values are shown, the indicator panel rolls down and is
        // hidden.
        normLayout.postDelayed(new BodyFatMeasureActivity$NormRollDownRunnable(this), 500);

        // Both records share one timestamp: girthType "0" holds the plain weight, and girthType
        // "7" holds the whole userData, indicators included, as Gson JSON in its weight field.
        String date = DateUtils.getCurDateTime01();
        WeightModel2 weightModel = new WeightModel2();
        weightModel.recordDate = date;
        weightModel.girthType = "0";
        weightModel.weight = userData.weight;
        weightModel.setDMY(date);
        WeightCommender.getInstance().addWeight(weightModel);
        WeightModel2 bodyFatModel = new WeightModel2();
        bodyFatModel.recordDate = date;
        bodyFatModel.girthType = "7";
        bodyFatModel.weight = gson.toJson(userData);
        bodyFatModel.setDMY(date);
        WeightCommender.getInstance().addBodyFast(bodyFatModel);
        // Updates the shared current weight that WeightFragment.showInfo reads from userModel.
        BaseApplication.userModel.currentWeight = userData.weight;
        new FitMoudle10ApiPresenter(this).recordBodyFatDate(this, userData, userData.weight);
    }

    /**
     * 按参考范围设置状态和刻度(体重按身高对应的BMI 18.5~25)
     */
    private void setNorm(NormData norm) {
        // Picks the NORMS row whose first element equals the item type; no type repeats in the
        // table, so at most one row matches.
        Object[] range = null;
        for (Object[] r : NORMS)
            if ((int) r[0] == norm.qnItemData.type)
                range = r;
        // Weight (type 2) has no fixed row: its range is BMI 10 to 35 times height in metres
        // squared, with boundaries at BMI 18.5 and 25. For height 170, h² = 2.89, giving min 28.9,
        // max 101.15 and boundaries rounded from 53.465 and 72.25. Without a height, type 2 finds
        // no row and stays ungraded.
        if (norm.qnItemData.type == 2 && !StringUtils.isNull(BaseApplication.userModel.height)) {
            float h = Float.valueOf(BaseApplication.userModel.height) / 100;
            range = new Object[]{2, 10 * h * h, 35 * h * h, new String[]{BodyFatDecimalUtils.round(String.valueOf(18.5f * h * h), 1),
                    BodyFatDecimalUtils.round(String.valueOf(25 * h * h), 1)}, new String[]{"偏低", "标准", "偏高"}};
        }
        // Types with no row keep whatever range and state they already had.
        if (range == null)
            return;
        norm.minValue = (float) range[1];
        norm.maxValue = (float) range[2];
        norm.progress = new ArrayList<>(Arrays.asList((String[]) range[3]));
        norm.progressComment = new ArrayList<>(Arrays.asList((String[]) range[4]));
        // The segment is the number of boundaries the value reaches. For type 3 with boundaries
        // 18.5 and 25, a value of 20 passes one, giving 标准, and 30 passes both, giving 偏高. Each
        // row has one label more than it has boundaries, so the index is always valid.
        int segment = 0;
        while (segment < norm.progress.size() && Float.valueOf(norm.value) >= Float.valueOf(norm.progress.get(segment)))
            segment++;
        norm.state = norm.progressComment.get(segment);
        norm.comment = "你的" + norm.qnItemData.name + norm.state;
        // Bar width in pixels: screen width minus 20dp on each side.
        int barWidth = BaseApplication.screenWidth - 2 * CompDeviceInfoUtils.convertOfDip(this, 20);
        // Width of a 1dp divider on the 0..1000 progress scale; for example, a 1000px bar at 3px
        // per dp gives 3.
        float splitPro = 1000f * CompDeviceInfoUtils.convertOfDip(this, 1) / barWidth;
        // Segments share equally what the dividers leave: with two boundaries and splitPro 3, each
        // gets (1000 - 6) / 3 ≈ 331.3.
        norm.averagePro = (1000 - splitPro * norm.progress.size()) / (norm.progress.size() + 1);
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in startBodyFatMeasure before the activity is torn down.
        QNApiManager.getApi(this).disconnectDevice();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page with exit animation 1; every key returns false and super is never
        // called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The VdsAgent calls wrap the normal handling for analytics; the home arrow closes the
        // page the same way back does, and super still runs.
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
