/*
 * Shows a centered modal picker for either body weight in kilograms (type 0) or height in
 * centimeters (any other type), preset from a string and reporting the choice through
 * OnCitySelectorListener. createDialog stores the preset and inflates the layout. It calls init to
 * find and color the views, then initControl to set up the wheels for the type. initControl fills
 * province (the whole number) and city (the tenths digit, weight only) from the preset, or from a
 * default chosen by BaseApplication.userModel.userSex. The save handler rebuilds the value from
 * province and city. An out-of-range value resets the wheels, shows a toast and leaves the dialog
 * open.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.widget.BaseDialog;
import com.lorvelix.fit.fitmoudle.widget.CustomNumberPicker;
import com.lorvelix.fit.uicommon.R;

public class SelectWeightDialog extends BaseDialog {
    private Context mContext;

    private RLinearLayout select_province_l;
    private TextView select_title;
    private TextView mine02_weight_dot;//记录体重的 小数点
    /**
     * Whole part of the selected value in kg or cm, and the tenths digit of a weight; change
     * listeners keep both in step with the wheels.
     */
    private int province = 0;
    private int city = 0;
    /**
     * Preset given to createDialog; a weight must be read as a whole part, a dot and one digit,
     * and a height as a plain integer.
     */
    private String weight;


    private CustomNumberPicker select_province;
    private CustomNumberPicker select_city;
    private Dialog dialog;

    private RTextView btn_cancel;
    private RTextView btn_save;

    /**
     * Color resource ids applied in init, so setColors must come before createDialog.
     */
    private int confirmBgColor = R.color.color_dbb76a;
    private int confirmTextColor = R.color.color_313131;
    private int cancelBgColor = R.color.color_e6e6e6  ;
    private int cancelTextColor = R.color.color_626262;

    public SelectWeightDialog(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Must run before initControl, which uses every view found here.
     */
    private void init(View view) {
        select_province_l = (RLinearLayout) view.findViewById(R.id.select_province_l);
        select_title = (TextView) view.findViewById(R.id.select_title);
        select_province = (CustomNumberPicker) view.findViewById(R.id.select_province);
        mine02_weight_dot = (TextView) view.findViewById(R.id.mine02_weight_dot);
        select_city = (CustomNumberPicker) view.findViewById(R.id.select_city);
        btn_save = (RTextView) view.findViewById(R.id.btn_save);
        btn_cancel = (RTextView) view.findViewById(R.id.btn_cancel);

        //设置选择器的颜色
        select_province.updateView(R.color.color_313131, 16);
        select_province.setNumberPickerDividerColor(confirmBgColor);
        select_city.updateView(R.color.color_313131, 16);
        select_city.setNumberPickerDividerColor(confirmBgColor);

        btn_save.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext, confirmBgColor));
        btn_save.setTextColor(ContextCompat.getColor(mContext, confirmTextColor));
        btn_cancel.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext, cancelBgColor));
        btn_cancel.setTextColor(ContextCompat.getColor(mContext, cancelTextColor));
    }


    private void initControl(int type) {
        // Weight mode uses a 30–150 wheel for the whole part and a 0–9 tenths wheel shown after
        // the dot label.
        if (type == 0) {
            if (StringUtils.isNull(weight)) {
                weight = "0.0";
            }
            select_title.setText("记录体重（kg）");
            select_city.setVisibility(View.VISIBLE);
            mine02_weight_dot.setVisibility(View.VISIBLE);
            select_city.setMinValue(0);
            select_city.setMaxValue(9);
            // Assumes one digit after the dot: "65.3" gives city 3 from the last character and
            // province 65 from substring(0, length - 2). Forms such as "65" or "65.25" throw
            // NumberFormatException, which createDialog catches, so no dialog appears.
            city = "0.0".equals(weight) ? 0 : Integer.valueOf(weight.substring(weight.length() - 1, weight.length()));
            select_city.setValue(city);


            select_province.setMinValue(30);//体重最小选择值
            select_province.setMaxValue(150);//体重最大选择值
            // A "0.0" preset defaults to 75 when userSex is "0" and 55 otherwise, with a tenths
            // digit of 0.
            if ("0".equals(BaseApplication.userModel.userSex)) {
                province = "0.0".equals(weight) ? 75 : Integer.valueOf(weight.substring(0, weight.length() - 2));
            } else {
                province = "0.0".equals(weight) ? 55 : Integer.valueOf(weight.substring(0, weight.length() - 2));
            }
            select_province.setValue(province);

        } else {
            // Height mode uses a single 120–230 wheel, with the tenths wheel and dot hidden; the
            // preset must parse as an integer.
            if (StringUtils.isNull(weight)) {
                weight = "0";
            }
            select_title.setText("选择身高（cm）");
            select_city.setVisibility(View.GONE);
            mine02_weight_dot.setVisibility(View.GONE);
            select_province.setMinValue(120);//身高最小选择值
            select_province.setMaxValue(230);//身高最大选择值
            // A "0" preset defaults to 170 when userSex is "0" and 160 otherwise.
            if ("0".equals(BaseApplication.userModel.userSex)) {
                province = "0".equals(weight) ? 170 : Integer.valueOf(weight);
            } else {
                province = "0".equals(weight) ? 160 : Integer.valueOf(weight);
            }
            select_province.setValue(province);
            // Resizes the single wheel to 24% of the screen width and 144 dp tall, centered
            // horizontally.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams((int) (BaseApplication.screenWidth*0.24), CompDeviceInfoUtils.convertOfDip(mContext,144));
            linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;//设置居中
            select_province.setLayoutParams(linearLayoutParams);
        }

        // Keeps the inner text fields from taking focus, so values change only by scrolling.
        select_province.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        select_city.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        select_province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                province = newVal;
            }
        });

        select_city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                city = newVal;
            }
        });
    }


    /**
     * str supplies the button labels, str[0] for cancel and str[1] for save. A shorter array, or
     * any other exception before show(), is logged and no dialog appears. The save range checks
     * cover only type 0 and type 1.
     */
    public void createDialog(String weight, final int type, final OnCitySelectorListener l, String[] str) {
        try {
            this.weight = weight;
            dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.select_heightweight, null);
            init(contentView);
            dialog.setContentView(contentView);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int) (BaseApplication.screenWidth * 0.861);
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            // Runs after init so the views exist, and after this.weight is set because it parses
            // it.
            initControl(type);
            btn_save.setText(str[1]);
            btn_cancel.setText(str[0]);
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (l != null) {
                        float area;
                        // select_city is GONE in height mode, so isShown picks the branch:
                        // province 65 and city 3 give 65 + 3/10f = 65.3, which is sent as "65.3",
                        // while a height of 170 is sent as "170".
                        if (select_city.isShown()) {
                            area = province + city / 10f;
                        } else {
                            area = province;
                        }
                        Boolean isShow = false;
                        String showMesg = "";
                        // A tenths digit can push a weight past the wheel cap: 150 with city 5
                        // gives 150.5 > 150, so province resets to 150, city to 0, a toast shows
                        // and the dialog stays open for another tap.
                        if (type == 0 && area < 30) {
                            isShow = true;
                            showMesg = UseStringUtils.getStr(R.string.level_weigth);
                            select_province.setValue(30);
                            province=30;
                        } else if (type == 0 && area > 150) {
                            isShow = true;
                            showMesg = UseStringUtils.getStr(R.string.level_weigth);
                            select_province.setValue(150);
                            province=150;
                        } else if (type == 1 && area < 120) {
                            isShow = true;
                            select_province.setValue(120);
                            province=120;
                            showMesg = UseStringUtils.getStr(R.string.level_hight);
                        } else if (type == 1 && area > 230) {
                            isShow = true;
                            select_province.setValue(230);
                            province=230;
                            showMesg = UseStringUtils.getStr(R.string.level_hight);
                        }
                        if (isShow) {
                            select_city.setValue(0);
                            city=0;
                            ToastUtils.makeToast(mContext, showMesg);
                            // Returning here skips dismiss, so the user sees the corrected wheels
                            // and the listener gets nothing.
                            return;
                        } else {
                            if (select_city.isShown()) {
                                l.onSelect(String.valueOf(area));
                            } else {
                                l.onSelect(String.valueOf(province));
                            }
                        }
                    }
                    dialog.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Cancel calls onCancel and then dismisses; a touch outside, enabled below,
                    // closes the dialog without calling onCancel.
                    if (l != null) {
                        l.onCancel();
                    }
                    dialog.dismiss();
                }
            });


            //view 动画
            final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
            if (null != select_province_l) {
                select_province_l.startAnimation(animation);
            }

            // This later call overrides the earlier false setting, so the dialog can be closed by
            // a touch outside.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            VdsAgent.showDialog(dialog);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    ;


    /**
     * Stores color resource ids and returns this for chaining; it has no effect on a dialog
     * already created.
     */
    public SelectWeightDialog setColors(int confirmBgColor, int confirmTextColor, int cancelBgColor, int cancelTextColor) {
        this.confirmBgColor = confirmBgColor;
        this.confirmTextColor = confirmTextColor;
        this.cancelBgColor = cancelBgColor;
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    /**
     * onSelect receives a weight such as "65.3" or a height such as "170"; onCancel is called only
     * from the cancel button.
     */
    public interface OnCitySelectorListener {
        public void onSelect(String weight);

        public void onCancel();
    }
}
