/*
 * Opens the VIP center from this screen on a click, first storing the page code "2" through
 * putBuyVipFromPage.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

class FitLocalMusicActivity$VipClickListener extends FitAction
{
  final FitLocalMusicActivity activity;

  FitLocalMusicActivity$VipClickListener(FitLocalMusicActivity activity, FitInterfaceUtils.UIInitListener listener)
  {
    super(listener);
    this.activity = activity;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // The code is written before the new screen is launched, so it is already saved when
    // VipCenterActivity starts; super.onClick runs last, after the transition.
    SharePreferenceUtils.putBuyVipFromPage("2");
    Intent intent = new Intent(this.activity, VipCenterActivity.class);
    this.activity.startActivity(intent);
    AnimationUtil.pageJumpAnim(this.activity, 0);
    super.onClick(view);
  }
}
