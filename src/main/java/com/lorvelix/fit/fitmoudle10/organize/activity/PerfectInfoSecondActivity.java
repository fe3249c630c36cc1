/*
 * Collects the current weight and the target weight on two ruler widgets and saves them together
 * with the sex and height passed in through the intent. initLayout seeds both rulers from the
 * stored user model and attaches two listener objects that copy each ruler value into its label
 * through the static accessors at the end of the class. The finish button builds a RequestModel,
 * shows a progress dialog and calls the mine presenter's updateUserInfo. A PlanRecommendReformer
 * reply closes the dialog and finishes with RESULT_OK, while a failure closes it and shows a toast
 * so the user can try again.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.utils.Fit10Utils;
import com.lorvelix.fit.fitmoudle10.organize.widget.DecimalScaleRulerView;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 完善资料第二步: 体重和目标体重, 完成后连同上一步的性别、身高保存到服务器
 */
public class PerfectInfoSecondActivity extends BaseActivity {
    private TextView weightText, targetText;
    private DecimalScaleRulerView weightRuler, targetRuler;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.perfect_info_second_activity);
        this.dialog = new DialogManager();
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle("完善资料");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        weightText = (TextView) findViewById(R.id.perfect_weight);
        targetText = (TextView) findViewById(R.id.perfect_target_weight);
        weightRuler = (DecimalScaleRulerView) findViewById(R.id.weight_ruler);
        targetRuler = (DecimalScaleRulerView) findViewById(R.id.target_weight_ruler);
        // With no stored weight the ruler starts at 60. A stored value that is not a number makes
        // Float.valueOf throw NumberFormatException.
        float weight = StringUtils.isNull(BaseApplication.userModel.currentWeight) ? 60f : Float.valueOf(BaseApplication.userModel.currentWeight);
        // The target falls back to the current weight, so a user with neither value stored sees
        // both rulers and both labels at 60.0.
        float target = StringUtils.isNull(BaseApplication.userModel.targetWeight) ? weight : Float.valueOf(BaseApplication.userModel.targetWeight);
        weightRuler.initViewParam(weight, 30, 150, 1);
        targetRuler.initViewParam(target, 30, 150, 1);
        // The labels are filled once here from the rulers themselves, so they show text before the
        // first change callback arrives.
        weightText.setText(String.valueOf(weightRuler.getValue()));
        targetText.setText(String.valueOf(targetRuler.getValue()));
        weightRuler.setValueChangeListener(new PerfectInfoSecondActivity$WeightValueChangeListener(this));
        targetRuler.setValueChangeListener(new PerfectInfoSecondActivity$TargetValueChangeListener(this));
        findViewById(R.id.perfect_finish).setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.perfect_finish) {
            RequestModel model = new RequestModel();
            // Sex and height are taken unchanged from the extras set by the caller; this page has
            // no input for them.
            model.userSex = getIntent().getStringExtra("user.sex");
            model.height = getIntent().getStringExtra("user.height");
            // weight and currentWeight carry the same ruler text, for example "65.5". getBMI
            // receives that string together with the height extra.
            model.weight = String.valueOf(weightRuler.getValue());
            model.currentWeight = model.weight;
            model.targetWeight = String.valueOf(targetRuler.getValue());
            model.bmi = String.valueOf(Fit10Utils.getBMI(model.weight, model.height));
            // The dialog stays up until getDataSuccess or getDataFail closes it.
            dialog.createProgressDialog(this, getString(R.string.wait_hint));
            MiddleManager.getInstance().getMinePresenterImpl(this).updateUserInfo(model, this);
        }
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // Success replies of any other type are ignored here.
        if (data instanceof PlanRecommendReformer) {
            dialog.closeDialog();
            // setResult has to run before finish, otherwise the caller does not receive RESULT_OK.
            setResult(RESULT_OK);
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    @Override
    public <T> void getDataFail(T data) {
        // The page stays open, so the rulers keep their values for another try.
        dialog.closeDialog();
        ToastUtils.makeToast(this, getString(R.string.save_error));
    }

    /**
     * Static accessors let the separate listener classes read the private labels.
     */
    static TextView weightText(PerfectInfoSecondActivity activity) {
        return activity.weightText;
    }

    static TextView targetText(PerfectInfoSecondActivity activity) {
        return activity.targetText;
    }
}
