/*
 * Opens VipCenterActivity when the VIP button on the category screen is tapped. initLayout
 * attaches it and hides that button for users whose isVip is "1", so only other users reach this
 * handler.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;

class FitMusicClassifyDetailsActivity$VipClickListener
  implements View.OnClickListener
{
  final FitMusicClassifyDetailsActivity activity;

  FitMusicClassifyDetailsActivity$VipClickListener(FitMusicClassifyDetailsActivity activity)
  {
    this.activity = activity;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // This writes the same origin marker "2" as FitLocalMusicActivity$VipClickListener before startActivity, but
    // no FitAction step follows here.
    SharePreferenceUtils.putBuyVipFromPage("2");
    this.activity.startActivity(new Intent(this.activity, VipCenterActivity.class));
    // The transition value 0 here matches the forward page jumps elsewhere in this code, while the
    // toolbar back button uses 1.
    AnimationUtil.pageJumpAnim(this.activity, 0);
  }
}
