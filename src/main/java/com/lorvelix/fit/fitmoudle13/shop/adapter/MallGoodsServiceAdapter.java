/*
 * Shows service entries in a grid with each serviceName, adding top spacing after the first two
 * items. Tapping any item opens MallInfoDialog with the full service list. setMallInfoDialog must
 * be called before any tap.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.dialog.MallInfoDialog;
import com.lorvelix.fit.fitmoudle13.shop.model.EntserInfoData;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MallGoodsServiceAdapter extends SuperAdapter<EntserInfoData>
{
  private MallInfoDialog mallInfoDialog;

  public MallGoodsServiceAdapter(Context context, List<EntserInfoData> list, int layoutId)
  {
    super(context, list, layoutId);
  }

  public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, EntserInfoData item)
  {
    // The cast requires the item to sit in a GridLayoutManager-managed RecyclerView.
    GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)holder.findViewById(R.id.service_item_ll).getLayoutParams();
    // Items after the first two get a top margin.
    int topMargin = 0;
    // For example, position 2 gets 7dp converted to pixels. The margin is set to 0 explicitly
    // because recycled views keep the params from their last bind.
    if (layoutPosition > 1)
      topMargin = CompDeviceInfoUtils.dipToPx(7.0F);
    layoutParams.setMargins(0, topMargin, 0, 0);
    holder.findViewById(R.id.service_item_ll).setLayoutParams(layoutParams);
    holder.findViewById(R.id.service_item_ll).setOnClickListener(new View.OnClickListener()
    {
      @Instrumented
      public void onClick(View view)
      {
        VdsAgent.onClick(this, view);
        // The whole data list is shown, not just the tapped entry. The cast relies on getData
        // returning an ArrayList.
        MallGoodsServiceAdapter.this.mallInfoDialog.showMallServiceDialog((ArrayList)MallGoodsServiceAdapter.this.getData());
      }
    });
    ((TextView)holder.findViewById(R.id.f_tv)).setText(item.serviceName);
  }

  public void setMallInfoDialog(MallInfoDialog mallInfoDialog)
  {
    this.mallInfoDialog = mallInfoDialog;
  }
}
