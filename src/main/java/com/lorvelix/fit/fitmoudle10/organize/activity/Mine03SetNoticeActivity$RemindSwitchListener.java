/*
 * Handles a toggle by writing "1" or "0" into one remind flag on the shared
 * BaseApplication.userModel. Type 5 is the master switch: it also stores the value through
 * SharePreferenceUtils, shows or hides mAll_ll, and redraws the notice adapter.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.widget.CompoundButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine03NoticeAdapter;

import android.view.View;
/**
 * Bound to one switch; type picks which flag of BaseApplication.userModel it writes, "1" for
 * on and "0" for off.
 */
class Mine03SetNoticeActivity$RemindSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  final Mine03SetNoticeActivity activity;
  final int type;

  Mine03SetNoticeActivity$RemindSwitchListener(Mine03SetNoticeActivity activity, int type)
  {
    this.activity = activity;
    this.type = type;
  }

  @Instrumented
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    // The toggle is reported to the VdsAgent tracking SDK before any flag is written.
    VdsAgent.onCheckedChanged(this, button, checked);
    // A type outside 0 to 5 reaches default and changes nothing.
    switch (this.type)
    {
    case 0:
      BaseApplication.userModel.likeRemindFlag = checked ? "1" : "0";
      return;
    case 1:
      UserModel commentUserModel = BaseApplication.userModel;
      commentUserModel.commentRemindFlag = checked ? "1" : "0";
      return;
    case 2:
      BaseApplication.userModel.reminderFlag = checked ? "1" : "0";
      return;
    case 3:
      BaseApplication.userModel.systemRemindFlag = checked ? "1" : "0";
      return;
    case 4:
      UserModel coachUserModel = BaseApplication.userModel;
      coachUserModel.coachNotification = checked ? "1" : "0";
      return;
    case 5:
      // Only this case calls SharePreferenceUtils; the other cases only assign one field on
      // userModel.
      SharePreferenceUtils.putAllOnOff(checked ? "1" : "0");
      UserModel messageUserModel = BaseApplication.userModel;
      messageUserModel.messageRemindFlag = checked ? "1" : "0";
      // GONE hides mAll_ll and frees its layout space while the master switch is off.
      this.activity.mAll_ll.setVisibility(checked ? View.VISIBLE : View.GONE);
      Mine03NoticeAdapter adapter = Mine03SetNoticeActivity.adapter(this.activity);
      // The adapter gets the inverse of checked, so turning the master switch off sets its flag to
      // true. notifyDataSetChanged then rebinds every row with the new flag.
      adapter.setFlg(!checked);
      Mine03SetNoticeActivity.adapter(this.activity).notifyDataSetChanged();
      return;
    default:
      return;
    }
  }
}
