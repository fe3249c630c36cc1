/*
 * Checks a birthday picked in the date dialog against today. A valid date is stored as a
 * zero-padded year.month.day string on the activity, its label and the user data. Both dates go
 * through the same "yyyy-M-d" format before they are compared.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.SelectDateDialog;
import com.lorvelix.fit.fitmoudle4.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class BirthdaySelectListener implements SelectDateDialog.DateSelectorListener {
    final Mine03PersonalActivity activity;

    BirthdaySelectListener(Mine03PersonalActivity activity) {
        this.activity = activity;
    }

    public void onSelect(String date) {
        // splitAge yields year, month and day in slots 0 to 2, and the dashes rebuild a string the
        // format can parse.
        int[] dateParts = activity.splitAge(date);
        String selectedDate = dateParts[0] + "-" + dateParts[1] + "-" + dateParts[2];
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", new Locale("zh", "CN"));
        String today = format.format(now);
        try {
            // Formatting and then parsing today drops the time of day, so picking today itself
            // still passes.
            long todayTime = format.parse(today).getTime();
            // Birthdays later than today are rejected
            if (format.parse(selectedDate).getTime() <= todayTime) {
                // A month or day below 10 gets a leading zero, so 2024-3-5 becomes "2024.03.05"
                // while 2024-11-20 stays "2024.11.20".
                if (dateParts[1] < 10)
                    if (dateParts[2] < 10)
                        Mine03PersonalActivity.setBirthday(activity, dateParts[0] + "." + "0" + dateParts[1] + "." + "0" + dateParts[2]);
                    else
                        Mine03PersonalActivity.setBirthday(activity, dateParts[0] + "." + "0" + dateParts[1] + "." + dateParts[2]);
                else if (dateParts[2] < 10)
                    Mine03PersonalActivity.setBirthday(activity, dateParts[0] + "." + dateParts[1] + "." + "0" + dateParts[2]);
                else
                    Mine03PersonalActivity.setBirthday(activity, dateParts[0] + "." + dateParts[1] + "." + dateParts[2]);
                Mine03PersonalActivity.birthdayText(activity).setText(Mine03PersonalActivity.birthday(activity));
                Mine03PersonalActivity.userData(activity).birthday = Mine03PersonalActivity.birthday(activity);
                Mine03PersonalActivity.setUpdateState(activity);
                activity.setTheme(R.style.AppTheme_Base04);
            } else {
                ToastUtils.makeToast(activity, activity.getString(R.string.re_enter_age));
            }
        } catch (Exception e) {
            // A parse failure is only logged, and nothing is stored.
            LogUtils.e(e);
        }
    }
}
