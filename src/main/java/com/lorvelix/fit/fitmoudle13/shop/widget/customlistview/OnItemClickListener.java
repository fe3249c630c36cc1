/*
 * Declares a single item-click callback, marked @Instrumented, that receives the adapter view, the
 * clicked view, the position and the row id.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget.customlistview;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract interface OnItemClickListener
{
  @Instrumented
  public abstract void onItemClick(AdapterView<?> adapterView, View view, int position, long id);
}
