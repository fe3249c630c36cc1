package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.widget.CompoundButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;

class ShopCartActivity$AllCheckChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  final ShopCartActivity activity;

  ShopCartActivity$AllCheckChangeListener(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  @Instrumented
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    VdsAgent.onCheckedChanged(this, button, checked);
    // The toggle is ignored unless isUserCheck is true and adapter is non-null.
    if ((!ShopCartActivity.isUserCheck(this.activity)) || (ShopCartActivity.adapter(this.activity) == null))
      return;
    for (int i = 0; ; i++)
    {
      // totalsChanged runs once after every item has been updated. With an empty list it runs
      // straight away.
      if (i >= ShopCartActivity.adapter(this.activity).getCount())
      {
        ShopCartActivity.totalsChanged(this.activity);
        return;
      }
      // In edit mode only the edit selection changes, otherwise the purchase selection
      if (ShopCartActivity.isEdit(this.activity))
      {
        ShopCartActivity.adapter(this.activity).getItem(i).isEditChecked = checked;
        continue;
      }
      ShopCartActivity.adapter(this.activity).getItem(i).setChecked(checked);
    }
  }
}
