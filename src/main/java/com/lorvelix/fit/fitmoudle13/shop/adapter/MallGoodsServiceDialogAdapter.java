/*
 * Fills the service dialog's list with each entry's name and description, and shows the cover view
 * only on the final row.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntserInfoData;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MallGoodsServiceDialogAdapter extends SuperAdapter<EntserInfoData>
{
  public MallGoodsServiceDialogAdapter(Context context, List<EntserInfoData> list, int layoutId)
  {
    super(context, list, layoutId);
  }

  public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, EntserInfoData item)
  {
    View coverView = holder.findViewById(R.id.cover_tv);
    // Only the last item shows the cover view.
    int visibility = 8;
    if (layoutPosition == getItemCount() - 1)
      visibility = 0;
    coverView.setVisibility(visibility);
    ((TextView)holder.findViewById(R.id.code_tv)).setText(item.serviceName);
    ((TextView)holder.findViewById(R.id.content_tv)).setText(item.serviceInstr);
  }
}
