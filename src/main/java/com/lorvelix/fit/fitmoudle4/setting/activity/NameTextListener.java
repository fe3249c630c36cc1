/*
 * Limits the typed user name to 32 characters and mirrors it into the user data. It marks the
 * profile as changed on every edit.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.ToastUtils;

class NameTextListener implements FitInterfaceUtils.onTextChangeListener {
    final Mine03PersonalActivity activity;

    NameTextListener(Mine03PersonalActivity activity) {
        this.activity = activity;
    }

    public void onChangeResult(String userName) {
        // A 40-character entry is cut to its first 32 characters, and the cursor moves to the end
        // of the shortened text.
        if (userName.length() > 32) {
            Mine03PersonalActivity.userName(activity).setText(userName.substring(0, 32));
            Mine03PersonalActivity.userName(activity).setSelection(32);
            Mine03PersonalActivity.userData(activity).userName = userName.substring(0, 32);
            ToastUtils.makeToast(activity, "请输入3～32位字符，支持中英文、数字、“_”和“-”");
        } else {
            Mine03PersonalActivity.userData(activity).userName = userName;
        }
        Mine03PersonalActivity.setUpdateState(activity);
    }
}
