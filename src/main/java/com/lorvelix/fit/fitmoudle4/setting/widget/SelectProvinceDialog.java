/*
 * Shows a two-column picker of provinces and their cities built from the area data. It reports the
 * chosen pair as "province city" to the caller's listener. createDialog loads the data, fills the
 * province column and the first province's cities, then refreshes the city column whenever the
 * province changes. cityNames always holds the list shown in the city column, which the save
 * button reads.
 */
package com.lorvelix.fit.fitmoudle4.setting.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.fitmoudle.widget.CustomNumberPicker;
import com.lorvelix.fit.fitmoudle4.R;
import com.lorvelix.fit.supportlib.areadbinfo.AreaInfoPresenterImpl;
import com.lorvelix.fit.supportlib.areadbinfo.model.AllAreaModel;

/**
 * 省市选择对话框, 选中结果为"省 市"
 */
public class SelectProvinceDialog {
    private Context mContext;
    private Dialog dialog;
    private CustomNumberPicker select_province, select_city;
    private AllAreaModel areaModel;
    private String[] cityNames;

    public interface OnCitySelectorListener {
        void onSelect(String region);
    }

    public SelectProvinceDialog(Context context) {
        this.mContext = context;
    }

    private void showCities(int provinceIndex) {
        // Cities are looked up by the province code at the same index as the province name, so the
        // two province arrays must stay aligned.
        cityNames = (String[]) areaModel.cityNameMap.get(areaModel.provinceCodelst[provinceIndex]);
        // 先缩小范围再换列表, 防止新列表比旧范围短
        select_city.setMinValue(0);
        select_city.setMaxValue(0);
        select_city.setDisplayedValues(cityNames);
        // The selection returns to the first city each time the province changes.
        select_city.setMaxValue(cityNames.length - 1);
        select_city.setValue(0);
    }

    public void createDialog(final OnCitySelectorListener listener) {
        areaModel = new AreaInfoPresenterImpl(mContext).getAllAreaInfo();
        // Without province names, no dialog is built or shown.
        if (areaModel.provinceNamelst == null)
            return;
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_province_dialog, null);
        select_province = view.findViewById(R.id.select_province);
        select_city = view.findViewById(R.id.select_city);
        select_province.setDisplayedValues(areaModel.provinceNamelst);
        select_province.setMinValue(0);
        select_province.setMaxValue(areaModel.provinceNamelst.length - 1);
        select_province.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        select_city.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Fills the city column for the first province, which is the province picker's initial
        // value.
        showCities(0);
        select_province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal);
            }
        });
        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Reads both pickers' current indexes into the name arrays. For example, province
                // index 1 and city index 2 join as that province's name, a space and its third
                // city.
                listener.onSelect(areaModel.provinceNamelst[select_province.getValue()] + " " + cityNames[select_city.getValue()]);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Cancel closes without calling the listener, and so does a touch outside.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog takes 86.1% of the screen width and is centered.
        lp.width = (int) (BaseApplication.screenWidth * 0.861);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        VdsAgent.showDialog(dialog);
    }
}
