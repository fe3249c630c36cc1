/*
 * Shows a list of delivery addresses, one row each, with the name, a masked phone number, the area
 * plus the address, a default marker and a selection highlight. The highlighted row is the one
 * whose address code equals selectCode, or row 0 while selectCode is empty; setSelectCode and
 * deleteItem are the only places that change it. A tap refreshes the list and reports the position
 * to the DoAddressInterface. A long press opens a two-option dialog whose first option reports a
 * delete request, and the edit icon opens AddTakeGoodsActivity. setDeleteAddressInterface must be
 * called before any row is tapped or a delete is chosen, because those listeners use the callback
 * without a null check.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.AddTakeGoodsActivity;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.DoAddressInterface;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class GetTakeGoodsAdapter extends SuperAdapter<EntadressInfoData>
{
  private DialogManager dialog;
  private DoAddressInterface doAddressInterface;
  /**
   * These are the labels for the long-press dialog; index 0 is the option that onDialogClick
   * treats as delete.
   */
  private final String[] itemList;
  private Context mContext;
  /**
   * An empty value means no explicit choice, so onBind draws row 0 as selected.
   */
  private String selectCode = "";

  public GetTakeGoodsAdapter(Context context, List<EntadressInfoData> list, int layoutId)
  {
    super(context, list, layoutId);
    this.mContext = context;
    this.dialog = new DialogManager();
    this.itemList = new String[] { UseStringUtils.getStr(context, R.string.c_86_5), context.getResources().getString(R.string.c_86_6) };
  }

  /**
   * If the removed row holds the selected code and the list has more than one row, selection moves
   * to old row 0 when position is 1, and to old row 1 otherwise. For example, deleting a selected
   * row 0 of three moves selection to old row 1, which becomes the new row 0. With a single row,
   * selectCode keeps the removed code.
   */
  public void deleteItem(int position)
  {
    String adressCode = getItem(position).adressCode;
    if ((this.selectCode.equals(adressCode)) && (getCount() > 1))
      this.selectCode = getItem(position == 1 ? 0 : 1).adressCode;
    // Removal comes after the replacement code is read, so getItem still uses the old indices.
    getData().remove(position);
    notifyDataSetChanged();
  }

  public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final EntadressInfoData item)
  {
    holder.setText(R.id.name_tv, String.format("%s", new Object[] { item.name }));
    // Keeps the first 3 and last 4 digits of any run of 11 digits, so 12345678901 becomes
    // 123****8901. Shorter numbers are shown unchanged.
    holder.setText(R.id.phone_tv, String.format("%s", new Object[] { item.telNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") }));
    holder.setText(R.id.address_tv, item.area + item.adress);
    // The default marker appears only when isAdress is exactly "1". INVISIBLE rather than GONE
    // keeps its space in the layout.
    int norlVisibility = View.INVISIBLE;
    if ("1".equals(item.isAdress))
      norlVisibility = View.VISIBLE;
    holder.setVisibility(R.id.norl_tv, norlVisibility);
    // The index image depends only on the position, so row 0 shows it whichever row is selected.
    int selectIndexVisibility = View.GONE;
    if (layoutPosition == 0)
      selectIndexVisibility = View.VISIBLE;
    holder.setVisibility(R.id.select_index_img, selectIndexVisibility);
    // Without a selected code the first item is shown as selected.
    if (StringUtils.isNull(this.selectCode))
    {
      int statusColor = R.color.white;
      if (layoutPosition == 0)
        statusColor = R.color.color_ffd208;
      holder.setBackgroundColor(R.id.choice_status, ContextCompat.getColor(this.mContext, statusColor));
      int itemColor = R.color.white;
      if (layoutPosition == 0)
        itemColor = R.color.color_f7f7f7;
      holder.setBackgroundColor(R.id.item_rl, ContextCompat.getColor(this.mContext, itemColor));
    }
    else
    {
      // Rows are matched by code, so if no row has selectCode, no row is highlighted.
      int statusColor = R.color.white;
      if (this.selectCode.equals(item.adressCode))
        statusColor = R.color.color_ffd208;
      holder.setBackgroundColor(R.id.choice_status, ContextCompat.getColor(this.mContext, statusColor));
      int itemColor = R.color.white;
      if (this.selectCode.equals(item.adressCode))
        itemColor = R.color.color_f7f7f7;
      holder.setBackgroundColor(R.id.item_rl, ContextCompat.getColor(this.mContext, itemColor));
    }
    holder.findViewById(R.id.set_address_img).setOnClickListener(new View.OnClickListener()
    {
      @Instrumented
      public void onClick(View view)
      {
        VdsAgent.onClick(this, view);
        Intent intent = new Intent(GetTakeGoodsAdapter.this.mContext, AddTakeGoodsActivity.class);
        // The tapped item and its position go to the editor as extras.
        intent.putExtra(AddTakeGoodsActivity.SELECTADDRESSMODEL, item);
        intent.putExtra(AddTakeGoodsActivity.SETTAKEGOODS, layoutPosition);
        GetTakeGoodsAdapter.this.mContext.startActivity(intent);
        // This casts mContext to Activity, so the adapter must be built with an Activity context.
        AnimationUtil.pageJumpAnim((Activity)GetTakeGoodsAdapter.this.mContext, 0);
      }
    });
    holder.findViewById(R.id.item_rl).setOnClickListener(new View.OnClickListener()
    {
      @Instrumented
      public void onClick(View view)
      {
        VdsAgent.onClick(this, view);
        // The adapter does not change selectCode here; the list is only redrawn before the
        // position is passed on.
        GetTakeGoodsAdapter.this.notifyDataSetChanged();
        GetTakeGoodsAdapter.this.doAddressInterface.clickItemDoing(layoutPosition);
      }
    });
    holder.findViewById(R.id.item_rl).setOnLongClickListener(new View.OnLongClickListener()
    {
      public boolean onLongClick(View view)
      {
        GetTakeGoodsAdapter.this.dialog.createDialog(new FitInterfaceUtils.DialogListener()
        {
          public void onDialogClick(DialogInterface dialogInterface, int which)
          {
            // Choosing option 0 reports the address code and position without closing the dialog
            // here; any other choice just closes it.
            if (which == 0)
            {
              GetTakeGoodsAdapter.this.doAddressInterface.deleteDoing(item.adressCode, layoutPosition);
              return;
            }
            GetTakeGoodsAdapter.this.dialog.closeDialog();
          }
        }
        , GetTakeGoodsAdapter.this.mContext, GetTakeGoodsAdapter.this.itemList);
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
      }
    });
  }

  public void setDeleteAddressInterface(DoAddressInterface doAddressInterface)
  {
    this.doAddressInterface = doAddressInterface;
  }

  public void setSelectCode(String selectCode)
  {
    this.selectCode = selectCode;
  }
}
