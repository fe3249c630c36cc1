/*
 * Shared window setup for shop dialogs. It removes the title, makes the background transparent,
 * blocks cancelling by outside touch or the back key, installs the layout, and sizes the window to
 * the stored screen dimensions, centred. Subclasses set mContext in their constructors before any
 * setup call.
 */
package com.lorvelix.fit.fitmoudle13.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

public class BaseDialog {

    /**
     * Assigned by subclass constructors; setDialogBaseInfo passes it on to the device-size helper.
     */
    Context mContext;

    public void setDialogBaseInfo(Dialog dialog, int layoutId){
        // Android requires window features to be requested before setContentView, which is why
        // this comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layoutId);
        dialog.setCancelable(false);

        // The return value is discarded; the width and height come from BaseApplication's static
        // fields read just below.
        CompDeviceInfoUtils.getDeviceWidthHeight(mContext);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = BaseApplication.screenWidth;
        layoutParams.height = BaseApplication.screenHeight;
        layoutParams.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(layoutParams);
    }
}
