/*
 * Sets up an Android Dialog as an untitled, transparent window that ignores outside taps and back
 * presses and is sized to the screen dimensions held in BaseApplication. Subclasses must set
 * mContext before calling setDialogBaseInfo.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

public class BindFailBaseDialog
{
    /**
     * Set by the subclass constructor and read only by the device-size call below.
     */
    Context mContext;

    public void setDialogBaseInfo(Dialog paramDialog, int layout)
    {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        paramDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        paramDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        paramDialog.setCanceledOnTouchOutside(false);
        paramDialog.setContentView(layout);
        paramDialog.setCancelable(false);
        CompDeviceInfoUtils.getDeviceWidthHeight(mContext);
        WindowManager.LayoutParams localLayoutParams = paramDialog.getWindow().getAttributes();
        localLayoutParams.width = BaseApplication.screenWidth;
        localLayoutParams.height = BaseApplication.screenHeight;
        localLayoutParams.gravity = Gravity.CENTER;
        paramDialog.getWindow().setAttributes(localLayoutParams);
    }
}
