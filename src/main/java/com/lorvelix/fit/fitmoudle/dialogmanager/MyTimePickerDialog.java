/*
 * A TimePickerDialog that hands every constructor argument to the framework class unchanged and
 * overrides onStop with an empty body, so the base class's stop handling never runs.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.TimePickerDialog;
import android.content.Context;

public class MyTimePickerDialog extends TimePickerDialog {

    public MyTimePickerDialog(Context context,
                              OnTimeSetListener callBack,
                              int hourOfDay,
                              int minute,
                              boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);
    }

    @Override
    protected void onStop() {
        //不调用父类实现，屏蔽掉源码的实现
    }
}
