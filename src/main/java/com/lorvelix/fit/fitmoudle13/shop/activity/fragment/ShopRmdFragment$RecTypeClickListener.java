/*
 * Opens ShopRecommendListActivity for one recommendation-type entry. It keeps only the entry's
 * index and reads the data from the fragment's current reformer.lstRecType at click time, so that
 * list must still contain the index when the tap happens. setData removes and rebuilds these
 * entries, with new listeners, on every refresh.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopRecommendListActivity;

class ShopRmdFragment$RecTypeClickListener
  implements View.OnClickListener
{
  final ShopRmdFragment fragment;
  final int position;

  ShopRmdFragment$RecTypeClickListener(ShopRmdFragment fragment, int position)
  {
    this.fragment = fragment;
    this.position = position;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    Intent intent = new Intent(this.fragment.getContext(), ShopRecommendListActivity.class);
    intent.putExtra("ShopRecommendListActivity.key.entrecinfodata", ShopRmdFragment.reformer(this.fragment).lstRecType.get(this.position));
    this.fragment.startActivity(intent);
    AnimationUtil.pageJumpAnim((Activity)this.fragment.getContext(), 0);
  }
}
