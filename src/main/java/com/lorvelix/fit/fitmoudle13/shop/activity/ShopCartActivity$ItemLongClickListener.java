/*
 * On a long press of a cart row, shows a two-option dialog built from string resources and hands
 * the choice to a DeleteOptionListener bound to that row's position.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.View;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle13.shop.R;

import org.byteam.superadapter.OnItemLongClickListener;

class ShopCartActivity$ItemLongClickListener
  implements OnItemLongClickListener
{
  final ShopCartActivity activity;

  ShopCartActivity$ItemLongClickListener(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  public void onItemLongClick(View view, int viewType, int position)
  {
    // Order matters: DeleteOptionListener acts only on index 0, so the first string is the option
    // that leads to deleteItem, and the second does nothing.
    new DialogManager().createDialog(new ShopCartActivity$ItemLongClickListener$DeleteOptionListener(this, position), this.activity, new String[] { StringUtils.getStringResources(R.string.i_28_1), StringUtils.getStringResources(R.string.i_28_2) });
  }
}
