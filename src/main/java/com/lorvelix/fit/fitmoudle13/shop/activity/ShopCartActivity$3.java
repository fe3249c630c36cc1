package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.widget.CompoundButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;

class ShopCartActivity$3
  implements CompoundButton.OnCheckedChangeListener
{
  final ShopCartActivity activity;

  ShopCartActivity$3(ShopCartActivity activity)
  {
    this.activity = activity;
  }

  @Instrumented
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    VdsAgent.onCheckedChanged(this, button, checked);
    // The toggle is ignored unless _access$400 is true and _access$500 is non-null.
    if ((!ShopCartActivity._access$400(this.activity)) || (ShopCartActivity._access$500(this.activity) == null))
      return;
    for (int i = 0; ; i++)
    {
      // _access$700 runs once after every item has been updated. With an empty list it runs
      // straight away.
      if (i >= ShopCartActivity._access$500(this.activity).getCount())
      {
        ShopCartActivity._access$700(this.activity);
        return;
      }
      // In edit mode only the edit selection changes, otherwise the purchase selection
      if (ShopCartActivity._access$600(this.activity))
      {
        ((EntshopcartInfoData)ShopCartActivity._access$500(this.activity).getItem(i)).isEditChecked = checked;
        continue;
      }
      ((EntshopcartInfoData)ShopCartActivity._access$500(this.activity).getItem(i)).setChecked(checked);
    }
  }
}
