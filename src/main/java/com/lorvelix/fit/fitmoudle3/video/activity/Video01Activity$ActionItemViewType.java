/*
 * Tells the action list adapter which row layout to use, with two view types: rest entries and
 * actions.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.fitmoudle3.video.R;

import org.byteam.superadapter.IMulItemViewType;

class Video01Activity$ActionItemViewType
  implements IMulItemViewType<ActionModel>
{
  final Video01Activity activity;

  Video01Activity$ActionItemViewType(Video01Activity activity)
  {
    this.activity = activity;
  }

  // View type 1 marks rest entries, 0 marks actions
  @Override
  public int getItemViewType(int position, ActionModel model)
  {
    if (model.isRest())
      return 1;
    return 0;
  }

  /**
   * Only view type 1 maps to the rest layout. Type 0, and any other value through the default
   * branch, gets the action layout, so an unexpected type still shows an action row.
   */
  public int getLayoutId(int viewType)
  {
    switch (viewType)
    {
    default:
      return R.layout.video01_action_item;
    case 1:
      return R.layout.video01_rest_item;
    case 0:
    }
    return R.layout.video01_action_item;
  }

  /**
   * This must match the number of distinct values getItemViewType can return (0 and 1).
   */
  public int getViewTypeCount()
  {
    return 2;
  }
}
