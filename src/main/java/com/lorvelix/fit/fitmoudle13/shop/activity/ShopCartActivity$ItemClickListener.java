/*
 * Opens the goods detail page for a tapped cart row, passes that row's product code as the goods
 * id extra, and plays the page-jump animation.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.view.View;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;

import org.byteam.superadapter.OnItemClickListener;

class ShopCartActivity$ItemClickListener
  implements OnItemClickListener
{
  final ShopCartActivity activity;

  ShopCartActivity$ItemClickListener(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(View view, int viewType, int position)
  {
    Intent intent = new Intent(this.activity, MallGoodsInfoActivity.class);
    // position indexes the adapter directly, so it must match the adapter's item order; view and
    // viewType are unused.
    intent.putExtra(MallGoodsInfoActivity.GOODSID, ShopCartActivity.adapter(this.activity).getItem(position).proCode);
    this.activity.startActivity(intent);
    AnimationUtil.pageJumpAnim(this.activity, 0);
  }
}
