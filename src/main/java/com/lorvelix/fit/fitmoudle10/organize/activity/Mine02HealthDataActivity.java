/*
 * Shows and edits the user's height, weight and target weight, derives a BMI band and a suggested
 * weight range from them, and saves changes through the mine presenter. initLayout binds the
 * views, reads the starting values and their baselines from BaseApplication.userModel and attaches
 * the row click handlers. fitOnClick opens a SelectWeightDialog per row, and each selection
 * updates a field, the BMI text and the save icon. The save menu item checks minimum values, sends
 * a RequestModel and records today's weight locally. getDataSuccess and getDataFail then handle
 * the presenter's reply.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.DialogListener;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.SelectWeightDialog;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.utils.DateUtils10;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.math.BigDecimal;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class Mine02HealthDataActivity extends BaseActivity {
    /**
     * A new dialog is created on every row click and replaces the previous one here.
     */
    private SelectWeightDialog weightDialog;
    /**
     * Created lazily by getRequestModel and then reused, so a retry from getDataFail resends the
     * same values that the failed save carried.
     */
    private RequestModel requestModel;
    private float originalWeight, originalTargetWeight;
    private int originalHeight;
    /**
     * Goal text chosen by setStates and inserted into the advice string by getAdviceWight; it is
     * only set once a BMI has been computed.
     */
    private String state;
    /**
     * Set in onCreateOptionsMenu; setUpdateIcon dereferences it without a null check.
     */
    private Menu mMenu;
    private float weight, targetw; //体重、目标体重
    private int height;
    /**
     * Value of the "pagefrom" intent extra; getDataSuccess compares it with Constant.STR_2 to
     * decide how today's weight is recorded.
     */
    private String pageFrom;
    /**
     * Button labels passed to every SelectWeightDialog.
     */
    private String[] itemList;
    CustomToolBar toolbar;
    TextView mine02_now_heath, mine02_health_state, mine02_health_advice;
    RelativeLayout mine02_health_height_l, mine02_health_weight_l, mine02_health_targetweight_l;
    CustomTextView mine02_health_height, mine02_health_weight, mine02_health_targetweight;

    /**
     * init must run after setContentView, because findViewById only finds views once the layout is
     * set.
     */
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_health_data);
        this.init();
        // The inherited dialog field is used for the progress dialog while saving and for the
        // retry choice dialog on failure.
        this.dialog = new DialogManager();
        this.pageFrom = this.getIntent().getExtras().getString("pagefrom");
        this.toolbar.setTitle(R.string.c_31_1);
        this.toolbar.setNavIcon(Color.WHITE);
        this.toolbar.setTitleTextColor(Color.WHITE);
        this.toolbar.setBackgroundResource(R.color.color_313131);
        this.setSupportActionBar(this.toolbar);
        this.itemList = new String[]{this.getString(R.string.cancel_hint), this.getString(R.string.e_34_5)};
        // Baseline for change detection. It prefers currentWeight, then weight, and uses 0 when
        // both are blank.
        this.originalWeight = !StringUtils.isNull(BaseApplication.userModel.currentWeight) ? Float.valueOf(BaseApplication.userModel.currentWeight) : (!StringUtils.isNull(BaseApplication.userModel.weight) ? Float.valueOf(BaseApplication.userModel.weight) : 0);
        // Integer.parseInt requires the stored height to be a whole-number string.
        this.originalHeight = !StringUtils.isNull(BaseApplication.userModel.height) ? Integer.parseInt(BaseApplication.userModel.height) : 0;
        this.originalTargetWeight = !StringUtils.isNull(BaseApplication.userModel.targetWeight) ? Float.valueOf(BaseApplication.userModel.targetWeight) : 0;
        // A blank field shows "未填写" and leaves the value at 0; getBMI then skips the computation,
        // and the save checks reject it as below the minimum.
        if (!StringUtils.isNull(BaseApplication.userModel.height)) {
            this.height = Integer.parseInt(BaseApplication.userModel.height);
            this.mine02_health_height.setText(UseStringUtils.getStr(this, R.string.c_32_7, String.valueOf(this.height)));
        } else {
            this.mine02_health_height.setText("未填写");
            this.height = 0;
        }
        if (!StringUtils.isNull(BaseApplication.userModel.currentWeight)) {
            this.weight = Float.valueOf(BaseApplication.userModel.currentWeight);
            // The label uses the stored string as is, but the dialog later receives
            // String.valueOf(float). For example, a stored "60" is shown as 60 and passed to the
            // dialog as "60.0".
            this.mine02_health_weight.setText(UseStringUtils.getStr(this, R.string.c_32_8, String.valueOf(BaseApplication.userModel.currentWeight)));
        } else if (!StringUtils.isNull(BaseApplication.userModel.weight)) {
            this.weight = Float.valueOf(BaseApplication.userModel.weight);
            this.mine02_health_weight.setText(UseStringUtils.getStr(this, R.string.c_32_8, String.valueOf(BaseApplication.userModel.weight)));
        } else {
            this.mine02_health_weight.setText("未填写");
            this.weight = 0;
        }
        if (!StringUtils.isNull(BaseApplication.userModel.targetWeight)) {
            this.targetw = Float.valueOf(BaseApplication.userModel.targetWeight);
            this.mine02_health_targetweight.setText(UseStringUtils.getStr(this, R.string.c_32_9, String.valueOf(BaseApplication.userModel.targetWeight)));
        } else {
            this.mine02_health_targetweight.setText("未填写");
            this.targetw = 0;
        }
        // A blank or "0.0" stored BMI shows placeholders and hides the advice. Otherwise the BMI
        // is recomputed from the local height and weight instead of showing the stored value.
        if (StringUtils.isNull(BaseApplication.userModel.bmi) || "0.0".equals(BaseApplication.userModel.bmi)) {
            this.mine02_now_heath.setText("----");
            this.mine02_health_state.setText("请确认身高体重");
            this.mine02_health_advice.setVisibility(View.INVISIBLE);
        } else {
            this.getBMI();
        }
        // Each row gets its own FitAction built on this activity, and fitOnClick tells the rows
        // apart by view id.
        this.mine02_health_height_l.setOnClickListener(new FitAction(this));
        this.mine02_health_weight_l.setOnClickListener(new FitAction(this));
        this.mine02_health_targetweight_l.setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.mine02_health_height_l) {
            this.weightDialog = new SelectWeightDialog(this);
            this.weightDialog.createDialog(String.valueOf(this.height), 1, new SelectWeightDialog.OnCitySelectorListener() {
                @Override
                public void onSelect(String strWeight) {
                    mine02_health_height.setText(UseStringUtils.getStr(Mine02HealthDataActivity.this, R.string.c_32_7, String.valueOf(strWeight)));
                    // The height dialog must return a whole-number string, because it is parsed as
                    // an int.
                    height = Integer.parseInt(strWeight);
                    getBMI();
                    setUpdateIcon();
                }

                @Override
                public void onCancel() {

                }
            }, this.itemList);
        } else if (v.getId() == R.id.mine02_health_weight_l) {
            this.weightDialog = new SelectWeightDialog(this);
            this.weightDialog.createDialog(String.valueOf(this.weight), 0, new SelectWeightDialog.OnCitySelectorListener() {
                @Override
                public void onSelect(String strWeight) {
                    mine02_health_weight.setText(UseStringUtils.getStr(Mine02HealthDataActivity.this, R.string.c_32_8, String.valueOf(strWeight)));
                    // A new weight changes the BMI, so the band, advice and save icon are all
                    // refreshed.
                    weight = Float.valueOf(strWeight);
                    getBMI();
                    setUpdateIcon();
                }

                @Override
                public void onCancel() {

                }
            }, this.itemList);
        } else if (v.getId() == R.id.mine02_health_targetweight_l) {
            this.weightDialog = new SelectWeightDialog(this);
            this.weightDialog.createDialog(String.valueOf(this.targetw), 0, new SelectWeightDialog.OnCitySelectorListener() {
                @Override
                public void onSelect(String strWeight) {
                    mine02_health_targetweight.setText(UseStringUtils.getStr(Mine02HealthDataActivity.this, R.string.c_32_9, String.valueOf(strWeight)));
                    // Target weight does not enter the BMI, so only the label and save icon
                    // change.
                    targetw = Float.valueOf(strWeight);
                    setUpdateIcon();
                }

                @Override
                public void onCancel() {

                }
            }, this.itemList);
        }
        // The base handler runs after the dispatch for every click.
        super.fitOnClick(v);
    }

    private void init() {
        this.toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        this.mine02_now_heath = (TextView) findViewById(R.id.mine02_now_heath);
        this.mine02_health_state = (TextView) findViewById(R.id.mine02_health_state);
        this.mine02_health_advice = (TextView) findViewById(R.id.mine02_health_advice);
        this.mine02_health_height_l = (RelativeLayout) findViewById(R.id.mine02_health_height_l);
        this.mine02_health_height = (CustomTextView) findViewById(R.id.mine02_health_height);
        this.mine02_health_weight_l = (RelativeLayout) findViewById(R.id.mine02_health_weight_l);
        this.mine02_health_weight = (CustomTextView) findViewById(R.id.mine02_health_weight);
        this.mine02_health_targetweight_l = (RelativeLayout) findViewById(R.id.mine02_health_targetweight_l);
        this.mine02_health_targetweight = (CustomTextView) findViewById(R.id.mine02_health_targetweight);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.mine_healthdata_update, menu);
        Drawable drawable = menu.findItem(R.id.action_save).getIcon();
        drawable.setAlpha(77);
        menu.findItem(R.id.action_save).setIcon(drawable);
        this.mMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * BMI is weight in kg divided by height in metres squared. For example, 70 kg at 175 cm gives
     * 70 / (1.75 × 1.75) = 22.857. If either value is 0 nothing happens and the previous text
     * stays.
     */
    private void getBMI() {
        if (this.weight > 0 && this.height > 0) {
            this.setStates(this.weight / ((Float.valueOf(this.height) / 100) * (Float.valueOf(this.height) / 100)));
        }
    }

    private void setStates(float BMI) {
        String states = "";
        BigDecimal bdBMI = new BigDecimal((double) BMI);
        // The value is rounded half-up to one decimal before the bands are tested. For example,
        // 22.857 becomes 22.9, and 18.54 becomes 18.5, which lands in the first band.
        BMI = bdBMI.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        // The bands are ≤18.5, above 18.5 to 25, above 25 to 28, above 28 to 32, and ≥32. Exactly
        // 32 is taken by the fourth branch, because the branches are tested in order.
        if (BMI <= 18.5) {
            states = UseStringUtils.getStr(this, R.string.c_32_1);
            this.state = "塑形、增肌";
        } else if (BMI > 18.5 && BMI <= 25) {
            states = UseStringUtils.getStr(this, R.string.c_32_2);
            this.state = "塑形";
        } else if (BMI > 25 && BMI <= 28) {
            states = UseStringUtils.getStr(this, R.string.c_32_3);
            this.state = "减脂、塑形";
        } else if (BMI > 28 && BMI <= 32) {
            states = UseStringUtils.getStr(this, R.string.c_32_4);
            this.state = "减脂";
        } else if (BMI >= 32) {
            states = UseStringUtils.getStr(this, R.string.c_32_5);
            this.state = "减脂";
        }
        // This rounded text is read back as the bmi sent on save.
        this.mine02_now_heath.setText(String.valueOf(BMI));
        this.mine02_health_state.setText(states);
        this.getAdviceWight();
    }

    private void getAdviceWight() {
        // The suggested range is BMI 18.5 and BMI 25 at the current height, rounded to whole kg.
        // For example, 175 cm gives 18.5 × 3.0625 = 56.66, rounded to 57, and 25 × 3.0625 = 76.56,
        // rounded to 77. The state text from setStates is included, so setStates must run first.
        String min =
            (Math.round(18.5 * Float.valueOf(this.height) / 100.0 * Float.valueOf(this.height) / 100.0) + "");
        String max =
            (Math.round(25f * Float.valueOf(this.height) / 100f * Float.valueOf(this.height) / 100f) + "");
        String suggestStr = UseStringUtils.getStr(this, R.string.c_32_6, min, max, this.state);
        this.mine02_health_advice.setText(suggestStr);
        this.mine02_health_advice.setVisibility(View.VISIBLE);
    }

    @Override
    public <T> void getDataFail(T t) {
        super.getDataFail(t);
        // No dialog is shown while the activity is finishing.
        if (!this.isFinishing()) {
            this.dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialogInterface, int which) {
                    // -1 is DialogInterface.BUTTON_POSITIVE. It reopens the progress dialog and
                    // resends the same cached request with this activity as the callback; any
                    // other button just closes the dialog.
                    if (which == -1) {
                        dialog.createProgressDialog(Mine02HealthDataActivity.this, UseStringUtils.getStr(Mine02HealthDataActivity.this, R.string.wait_hint));
                        MiddleManager.getInstance().getMinePresenterImpl(Mine02HealthDataActivity.this).updateUserInfo(Mine02HealthDataActivity.this.getRequestModel(), Mine02HealthDataActivity.this);
                    } else {
                        dialog.closeDialog();
                    }
                }
            }, this, "", UseStringUtils.getStr(this, R.string.save_error), UseStringUtils.getStr(this, R.string.click_to_try), UseStringUtils.getStr(this, R.string.cancel_hint));
        }
    }

    @Override
    public <T> void getDataSuccess(T t) {
        // Only a PlanRecommendReformer reply counts as a successful save; other results are
        // ignored here.
        if (t instanceof PlanRecommendReformer) {
            this.dialog.closeDialog();
            Toast toast = Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            // When opened from Constant.STR_2, the weight commender is checked and today's weight
            // is always set. Otherwise today's weight is set only if checkTodayWeight returns
            // true. userModel.currentWeight was already updated on save, so the new weight is the
            // one passed.
            if (Constant.STR_2.equals(pageFrom)) {
                MiddleManager.getInstance().getMinePresenterImpl(this).checkWeightCommender();
                MiddleManager.getInstance().getMinePresenterImpl(this).setTodayWeight(String.valueOf(BaseApplication.userModel.currentWeight));
            } else {
                if (MiddleManager.getInstance().getMinePresenterImpl(this).checkTodayWeight()) {
                    MiddleManager.getInstance().getMinePresenterImpl(this).setTodayWeight(String.valueOf(BaseApplication.userModel.currentWeight));
                }
            }
            // Listeners are told to refresh the weight before the page closes, and a
            // ReceiveMedalEvent with "7" is posted after it closes.
            EventBus.getDefault().post("refresh.weight");
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
            EventBus.getDefault().post(new ReceiveMedalEvent("7"));
        }
    }

    private void setUpdateIcon() {
        // Float values are compared exactly, so picking the original value again returns the icon
        // to the dimmed alpha 77. Any difference shows it at full alpha 255.
        if (this.weight == this.originalWeight && this.height == this.originalHeight && this.targetw == this.originalTargetWeight) {
            Drawable drawable = this.mMenu.findItem(R.id.action_save).getIcon();
            drawable.setAlpha(77);
            this.mMenu.findItem(R.id.action_save).setIcon(drawable);
        } else {
            Drawable drawable = this.mMenu.findItem(R.id.action_save).getIcon();
            drawable.setAlpha(255);
            this.mMenu.findItem(R.id.action_save).setIcon(drawable);
        }
    }

    private RequestModel getRequestModel() {
        if (requestModel == null) requestModel = new RequestModel();
        return requestModel;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page with the exit animation. The method returns false without calling
        // the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Home closes the page, then falls through to the base handler at the end.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (item.getItemId() == R.id.action_save) {
            // Every early return below marks the click as handled and reports it to VdsAgent. A
            // failed check shows a toast and sends nothing.
            if (this.weight < 30) { //最低体重30公斤
                ToastUtils.makeToast(this, "请确认身高体重");
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            } else if (this.height < 130) { //最低身高130公分
                ToastUtils.makeToast(this, "请确认身高体重");
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            } else if (this.targetw < 30) {
                ToastUtils.makeToast(this, Constant.TARGET_WEIGHT);
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
            // If all three values match their baselines, the click is consumed without a request.
            if (!(this.weight == this.originalWeight && this.height == this.originalHeight && this.targetw == this.originalTargetWeight)) {
                // weight and currentWeight are both sent with the same value.
                this.getRequestModel().weight = String.valueOf(this.weight);
                this.getRequestModel().currentWeight = String.valueOf(this.weight);
                this.getRequestModel().targetWeight = String.valueOf(this.targetw);
                this.getRequestModel().height = String.valueOf(this.height);
                // The BMI is recomputed from the validated height and weight, then its text is sent.
                this.getBMI();
                this.getRequestModel().bmi = this.mine02_now_heath.getText().toString();
                this.dialog.createProgressDialog(this, UseStringUtils.getStr(this, R.string.wait_hint));
                MiddleManager.getInstance().getMinePresenterImpl(this).updateUserInfo(this.getRequestModel(), this);
                // Today's weight is added to WeightCommender right away, without waiting for the
                // server reply, and it is tagged with girthType "0".
                WeightModel2 weightModel = new WeightModel2();
                weightModel.recordDate = DateUtils10.date2String(new Date());
                weightModel.girthType = "0";
                weightModel.weight = String.valueOf(this.weight);
                weightModel.setDMY(weightModel.recordDate);
                WeightCommender.getInstance().addWeight(weightModel);
                // currentWeight is updated so that getDataSuccess passes the new weight to
                // setTodayWeight.
                if (BaseApplication.userModel != null)
                    BaseApplication.userModel.currentWeight = weightModel.weight;
            } else {
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
        }
        // Reached by the home item, by a save that sent a request, and by any other item.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

}
