/*
 * Checks the user name with StringUtils.checkName when its input field loses focus.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;

class NameFocusListener implements View.OnFocusChangeListener {
    final Mine03PersonalActivity activity;

    NameFocusListener(Mine03PersonalActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    public void onFocusChange(View view, boolean hasFocus) {
        // Reports the focus change to the analytics agent before any check runs.
        VdsAgent.onFocusChange(this, view, hasFocus);
        if (!hasFocus) {
            String name = Mine03PersonalActivity.userName(activity).getText().toString();
            // Only a rejected name is copied into the user data here, together with a hint about 3
            // to 32 characters. An accepted name is left untouched.
            if (!StringUtils.checkName(name)) {
                Mine03PersonalActivity.userData(activity).userName = name;
                ToastUtils.makeToast(activity, "请输入3～32位字符，支持中英文、数字、“_”和“-”");
                return;
            }
        }
    }
}
