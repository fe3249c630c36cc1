/*
 * Draws option chips for a custom list view from MallChooseItemsModel, styling each chip by its
 * isShow state. Taps on enabled chips go to MallChooseInterface along with the previously tapped
 * position. lastPosition is shared by the getView click listeners and clickItemFunction, so every
 * callback receives both the new and the previous index. Until setGoods(true) is called, every
 * chip is drawn as state 2 and ignores taps. setMallChooseInterface must be set before an enabled
 * chip is tapped or clickItemFunction runs.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.MallChooseInterface;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.MallChooseItemsModel;
import com.lorvelix.fit.fitmoudle13.shop.widget.customlistview.CustomAdapter;

import java.util.ArrayList;

public class MallChooseColorAndSizeAdapter extends CustomAdapter
{
  private Context con;
  private LayoutInflater inflater;
  private boolean isGoods = false;
  /**
   * Holds the last position passed to clickDoing; it starts at 0.
   */
  private int lastPosition = 0;
  private ArrayList<MallChooseItemsModel> list;
  private MallChooseInterface mallChooseInterface;

  public MallChooseColorAndSizeAdapter(Context context, ArrayList<MallChooseItemsModel> list)
  {
    this.con = context;
    this.list = list;
    this.inflater = LayoutInflater.from(this.con);
  }

  /**
   * Reports a selection of position 0 with no view, passing the previous lastPosition, then resets
   * it to 0. It checks the first model's own isShow, not isGoods. It needs a non-empty list,
   * because list.get(0) throws on an empty one.
   */
  public void clickItemFunction()
  {
    MallChooseItemsModel model = this.list.get(0);
    if ((model.isShow != 2) && (model.isShow != 3))
    {
      this.mallChooseInterface.clickDoing(null, 0, this.lastPosition);
      this.lastPosition = 0;
    }
  }

  public int getCount()
  {
    return this.list.size();
  }

  /**
   * This returns the boxed position, not the model; callers read models through getList.
   */
  public Object getItem(int position)
  {
    return Integer.valueOf(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public ArrayList<MallChooseItemsModel> getList()
  {
    return this.list;
  }

  @TargetApi(23)
  @RequiresApi(api=21)
  public View getView(final int position, View view, ViewGroup parent)
  {
    final ViewHolder viewHolder;
    // A new row is inflated only when no recycled view is offered, and its child views are cached
    // in the tag.
    if (view == null)
    {
      viewHolder = new ViewHolder();
      view = this.inflater.inflate(R.layout.mall_choose_items, null);
      viewHolder.item_ll = ((LinearLayout)view.findViewById(R.id.item_ll));
      viewHolder.tv = ((RTextView)view.findViewById(R.id.item_name_tv));
      view.setTag(viewHolder);
    }
    else
    {
      viewHolder = (ViewHolder)view.getTag();
    }
    MallChooseItemsModel model = this.list.get(position);
    viewHolder.tv.setText(model.comment);
    // States 2 and 3 are greyed out and ignore clicks; without stock every item uses state 2.
    final int isShow;
    if (!this.isGoods)
      isShow = 2;
    else
      isShow = model.isShow;
    // State 0 gets a light background with dark text and state 1 a yellow background; states 2 and
    // 3 look the same, with grey text. Any other value leaves a recycled view's previous colors.
    switch (isShow)
    {
    case 0:
      viewHolder.tv.getHelper().setBackgroundColorNormal(this.con.getResources().getColor(R.color.color_f7f7f7));
      viewHolder.tv.setTextColor(this.con.getResources().getColor(R.color.color_313131));
      break;
    case 1:
      viewHolder.tv.getHelper().setBackgroundColorNormal(this.con.getResources().getColor(R.color.color_ffd208));
      viewHolder.tv.setTextColor(this.con.getResources().getColor(R.color.color_313131));
      break;
    case 2:
      viewHolder.tv.getHelper().setBackgroundColorNormal(this.con.getResources().getColor(R.color.color_f7f7f7));
      viewHolder.tv.setTextColor(this.con.getResources().getColor(R.color.color_8c8c8c));
      break;
    case 3:
      viewHolder.tv.getHelper().setBackgroundColorNormal(this.con.getResources().getColor(R.color.color_f7f7f7));
      viewHolder.tv.setTextColor(this.con.getResources().getColor(R.color.color_8c8c8c));
      break;
    default:
      break;
    }
    // The listener keeps the isShow computed at bind time, so after setGoods or a model change the
    // list must be redrawn before taps follow the new state.
    viewHolder.tv.setOnClickListener(new View.OnClickListener()
    {
      @Instrumented
      public void onClick(View clickedView)
      {
        VdsAgent.onClick(this, clickedView);
        if ((isShow != 2) && (isShow != 3))
        {
          MallChooseColorAndSizeAdapter.this.mallChooseInterface.clickDoing(viewHolder.tv, position, MallChooseColorAndSizeAdapter.this.lastPosition);
          // lastPosition is updated after the callback, so clickDoing still sees the previous
          // position.
          MallChooseColorAndSizeAdapter.this.lastPosition = position;
        }
      }
    });
    return view;
  }

  public void setGoods(boolean isGoods)
  {
    this.isGoods = isGoods;
  }

  /**
   * This only replaces the reference and does not redraw the list by itself.
   */
  public void setList(ArrayList<MallChooseItemsModel> list)
  {
    this.list = list;
  }

  public void setMallChooseInterface(MallChooseInterface mallChooseInterface)
  {
    this.mallChooseInterface = mallChooseInterface;
  }

  public class ViewHolder
  {
    public LinearLayout item_ll;
    public RTextView tv;

    public ViewHolder()
    {
    }
  }
}
