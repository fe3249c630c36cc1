/*
 * Opens MallGoodsInfoActivity for a tapped item in the popular-recommendation grid and passes the
 * item's proCode under MallGoodsInfoActivity.GOODSID. Position 0 is the title view that
 * ShopRmdFragment adds as the adapter's header, so a tap there is ignored. Every other position is
 * shifted down by one before the item lookup.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;

import org.byteam.superadapter.OnItemClickListener;

class ShopRmdFragment$PopulItemClickListener
  implements OnItemClickListener
{
  final ShopRmdFragment fragment;

  ShopRmdFragment$PopulItemClickListener(ShopRmdFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onItemClick(View itemView, int viewType, int position)
  {
    if (position == 0)
      return;
    position--;
    Intent intent = new Intent(this.fragment.getContext(), MallGoodsInfoActivity.class);
    intent.putExtra(MallGoodsInfoActivity.GOODSID, ShopRmdFragment.populAdapter(this.fragment).getItem(position).proCode);
    this.fragment.startActivity(intent);
    AnimationUtil.pageJumpAnim(this.fragment.getActivity(), 0);
  }
}
