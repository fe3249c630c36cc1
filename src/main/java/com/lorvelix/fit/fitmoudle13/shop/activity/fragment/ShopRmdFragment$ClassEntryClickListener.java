/*
 * Opens ShopRecommendListActivity for one product-class entry when that entry is tapped. The click
 * is first passed to VdsAgent.onClick. An Intent then carries the from-type "0" and the captured
 * EntclassInfoData, and the page-jump animation runs on the fragment's host, which must be an
 * Activity for the cast to hold. ShopRmdFragment.setData gives each class entry its own instance
 * holding that entry's data.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopRecommendListActivity;
import com.lorvelix.fit.fitmoudle13.shop.model.EntclassInfoData;

class ShopRmdFragment$ClassEntryClickListener
  implements View.OnClickListener
{
  final ShopRmdFragment fragment;
  final EntclassInfoData entclassInfoData;

  ShopRmdFragment$ClassEntryClickListener(ShopRmdFragment fragment, EntclassInfoData entclassInfoData)
  {
    this.fragment = fragment;
    this.entclassInfoData = entclassInfoData;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    Intent intent = new Intent(this.fragment.getContext(), ShopRecommendListActivity.class);
    intent.putExtra("key.fromType", "0");
    intent.putExtra("ShopRecommendListActivity.key.entclassInfoData", this.entclassInfoData);
    this.fragment.startActivity(intent);
    AnimationUtil.pageJumpAnim((Activity)this.fragment.getContext(), 0);
  }
}
