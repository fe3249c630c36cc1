/*
 * Shows a centered modal time picker with an hour wheel (0–23) and a minute wheel (0–59), preset
 * from an hour-colon-minute string, and reports the chosen time in the same form through
 * TimeSelectorListener. createDialog parses the preset into the wheel positions index and index1
 * and into the suffixed labels hour and minute. It then inflates and styles the layout.
 * initControl loads the label arrays and keeps those four fields in step with each wheel. The save
 * handler strips the unit suffix from hour and minute to build the result.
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
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomNumberPicker;
import com.lorvelix.fit.uicommon.R;

public class SelectTimeDialog {
    private Dialog dialog;
    private Context mContext;

    /**
     * Wheel positions for hour and minute; each position equals the numeric value because the
     * label arrays start at 00 and step by one.
     */
    private int index = 0;
    private int index1 = 0;
    /**
     * Currently selected labels with their one-character unit suffix; the save handler removes
     * that last character to get the bare two-digit text.
     */
    private String hour = "00" + "点";
    private String minute = "00" +"分";

    private CustomNumberPicker select_hour;
    private CustomNumberPicker select_minute;

    private RTextView btn_cancel;
    private RTextView btn_save;
    /**
     * Color resource ids read only inside createDialog, so setColors must be called before it to
     * take effect.
     */
    private int confirmBgColor = R.color.color_ffd208;
    private int confirmTextColor = R.color.color_313131;
    private int cancelBgColor = R.color.color_e6e6e6;
    private int cancelTextColor = R.color.color_626262;

    public SelectTimeDialog(Context context){this.mContext = context;}

    /**
     * Label arrays indexed by value: position n holds n as two digits plus the unit suffix, so
     * HOURS has 24 entries and MINUTES 60.
     */
    private String[] HOURS = {"00" + "点", "01" + "点","02" + "点","03" + "点","04" + "点","05" + "点","06" + "点","07" + "点","08" + "点","09" + "点",
             "10"+"点","11"+"点","12"+"点","13"+"点","14"+"点","15"+"点","16"+"点","17"+"点","18"+"点","19"+"点","20"+"点","21"+"点","22"+"点","23"+"点"};

    private String[] MINUTES = {"00" + "分", "01" + "分","02" + "分","03" + "分","04" + "分","05" + "分","06" + "分","07" + "分","08" + "分","09" + "分",
            "10"+"分","11"+"分","12"+"分","13"+"分","14"+"分","15"+"分","16"+"分","17"+"分","18"+"分","19"+"分","20"+"分","21"+"分","22"+"分","23"+"分",
            "24"+"分","25"+"分","26"+"分","27"+"分","28"+"分","29"+"分","30"+"分","31"+"分","32"+"分","33"+"分","34"+"分","35"+"分","36"+"分","37"+"分",
            "38"+"分","39"+"分","40"+"分","41"+"分","42"+"分","43"+"分","44"+"分","45"+"分","46"+"分","47"+"分","48"+"分","49"+"分","50"+"分","51"+"分",
            "52"+"分","53"+"分","54"+"分","55"+"分","56"+"分","57"+"分","58"+"分","59"+"分"};

    /**
     * SELECTDATA must be hour and minute joined by a colon; a null string, a missing colon or a
     * non-numeric part throws inside the try, the exception is logged and no dialog is shown.
     */
    public void createDialog(final TimeSelectorListener listener, String SELECTDATA){
        try{
//            02:01
            String[]  tempTime  = SELECTDATA.split(":");
            this.hour=tempTime[0]+"点";
            this.minute=tempTime[1]+"分";

            // Any leading zero is cut and the suffix is dropped by length()-1 before parsing: "02"
            // gives a label of "02" plus suffix, substring(1, 2) is "2" and index is 2, while "10"
            // keeps both digits and gives 10.
            if(tempTime[0].startsWith("0")){
                index =Integer.parseInt(hour.substring(1,hour.length()-1));
            }else {
                index =Integer.parseInt(hour.substring(0,hour.length()-1));
            }
            if(tempTime[1].startsWith("0")){
                index1 =Integer.parseInt(minute.substring(1,minute.length()-1));
            }else {
                index1 =Integer.parseInt(minute.substring(0,minute.length()-1));
            }

            dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.select_time_dialog, null);

            final RLinearLayout selectProvinceLayout = (RLinearLayout)contentView.findViewById(R.id.select_province_l);
            select_hour = (CustomNumberPicker)contentView.findViewById(R.id.select_hour);
            // Styles each wheel with the dark text color at size 16 and uses the confirm color for
            // its divider.
            select_hour.updateView(R.color.color_313131,16);
            select_hour.setNumberPickerDividerColor(confirmBgColor);

            select_minute = (CustomNumberPicker) contentView.findViewById(R.id.select_minute);
            select_minute.updateView(R.color.color_313131,16);
            select_minute.setNumberPickerDividerColor(confirmBgColor);

            btn_cancel = (RTextView)contentView.findViewById(R.id.btn_cancel);
            btn_save = (RTextView)contentView.findViewById(R.id.btn_save);

            btn_save.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext,confirmBgColor));
            btn_save.setTextColor(ContextCompat.getColor(mContext,confirmTextColor));
            btn_cancel.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext,cancelBgColor));
            btn_cancel.setTextColor(ContextCompat.getColor(mContext,cancelTextColor));

            dialog.setContentView(contentView);

            // Window attributes are applied after setContentView; the width is 86.1% of
            // BaseApplication.screenWidth, so 1080 px gives (int) 929.88 = 929 px, and the height
            // wraps the content.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int) (BaseApplication.screenWidth * 0.861);
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);

            // Must run after the pickers are looked up and after index and index1 are parsed,
            // because it reads both.
            initControl();
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // With a preset of "02:01" and no wheel moved, hour trims to "02" and minute
                    // to "01", so the listener gets "02:01"; the dialog is dismissed even when
                    // listener is null.
                    if(listener != null){
                        hour = hour.substring(0,hour.length()-1);
                        minute = minute.substring(0,minute.length()-1);
                        listener.onSelect(hour+":"+minute);
                    }
                    dialog.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Cancel only dismisses; the listener is not called.
                    dialog.dismiss();
                }
            });

            //view 动画
            final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
            if (null != selectProvinceLayout) {
                selectProvinceLayout.startAnimation(animation);
            }

            // This later call is the one in effect when the dialog shows, so a touch outside also
            // closes it without calling the listener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            VdsAgent.showDialog(dialog);
        }catch (Exception e){
            LogUtils.e(e);
        }
    };

    /**
     * Opens with 00:00 preselected.
     */
    public void createDialog(final TimeSelectorListener listener){
        createDialog(listener,"00:00");
    };

    private void initControl(){
        select_hour.setDisplayedValues(HOURS);
        select_hour.setMinValue(0);
        // Range 0 to length-1 makes each wheel value a direct index into its label array.
        select_hour.setMaxValue(HOURS.length - 1);
        select_hour.setValue(index);

        select_minute.setDisplayedValues(MINUTES);
        select_minute.setMinValue(0);
        select_minute.setMaxValue(MINUTES.length - 1);
        select_minute.setValue(index1);

        // Keeps the picker's inner text field from taking focus, so values change only by
        // scrolling.
        select_hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        select_minute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // The save handler reads hour and minute rather than the pickers, so these listeners are
        // what carry a wheel change into the result.
        select_hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                hour = HOURS[newVal];
                index = newVal;
            }
        });

        select_minute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                minute = MINUTES[newVal];
                index1 = newVal;
            }
        });
    }

    /**
     * Stores color resource ids and returns this so it can be chained before createDialog.
     */
    public SelectTimeDialog setColors(int confirmBgColor,int confirmTextColor,int cancelBgColor,int cancelTextColor){
        this.confirmBgColor = confirmBgColor;
        this.confirmTextColor = confirmTextColor;
        this.cancelBgColor = cancelBgColor;
        this.cancelTextColor = cancelTextColor;
        return this;
    }
    /**
     * The single parameter carries the full hour-colon-minute string, for example "07:45".
     */
    public interface TimeSelectorListener {
        void onSelect(String hour);
    }
}
