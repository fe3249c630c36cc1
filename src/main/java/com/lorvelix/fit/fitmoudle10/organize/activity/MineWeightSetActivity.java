package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.ChooseItemAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.DimensionPresenter;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import android.view.View;
/**
 * Lets the user reorder the presenter's dimension items in a draggable list and toggle a
 * data-display switch, then save both through DimensionPresenter. initLayout creates the presenter
 * before init wires up the toolbar, list and switch, because each of them reads from it. A deep
 * copy of the starting list and the starting switch value are kept, so exit can tell whether
 * anything changed and ask before discarding. Any drag or toggle enables the save menu item.
 * Saving stores the list and the flag, posts "event.save" on EventBus, and closes the page.
 */
public class MineWeightSetActivity extends BaseActivity
{
  /**
   * Holds the same text that the save handler posts as a literal, so subscribers that match on
   * this constant receive that post.
   */
  public static final String EVENT_SAVE = "event.save";
  DimensionPresenter dimensionPresenter;
  ChooseItemAdapter mAdapter;
  RecyclerView mRecyclerView;
  Switch mWeight_data_switch;
  TextView mWeight_show_txt;
  MenuItem menuItem;
  /**
   * Only the save item does anything here, yet every item is reported as handled by returning
   * true.
   */
  private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener()
  {
    @Instrumented
    public boolean onMenuItemClick(MenuItem item)
    {
      VdsAgent.onMenuItemClick(this, item);
      if (item.getItemId() == R.id.save_menu)
      {
        // The adapter's current order is saved together with wegiht_flg, the live switch state,
        // before the event is posted and the page finishes.
        MineWeightSetActivity.this.dimensionPresenter.setDimensionShowInfo((ArrayList)MineWeightSetActivity.this.mAdapter.getData(), MineWeightSetActivity.this.wegiht_flg);
        ToastUtils.makeToast(MineWeightSetActivity.this, "已保存");
        EventBus.getDefault().post("event.save");
        MineWeightSetActivity.this.finish();
        AnimationUtil.pageJumpAnim(MineWeightSetActivity.this, 1);
      }
      VdsAgent.handleClickResult(Boolean.valueOf(true));
      return true;
    }
  };
  RelativeLayout showTitle;
  ArrayList<String> sourceList;
  /**
   * sourceShowFlg and sourceList keep the values loaded at start. exit compares them with
   * wegiht_flg and the adapter's data to detect unsaved edits.
   */
  boolean sourceShowFlg = false;
  CustomToolBar toolbar;
  boolean wegiht_flg = false;

  private void exit()
  {
    // nothing changed: leave at once, otherwise ask before discarding
    if ((this.wegiht_flg == this.sourceShowFlg) && (this.sourceList.equals(this.mAdapter.getData())))
    {
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
      return;
    }
    // DialogInterface.BUTTON_POSITIVE is -1, so only the positive button closes the page. Any
    // other button just dismisses the dialog and keeps the edits.
    new DialogManager().createChoiceDialogWithColor(new FitInterfaceUtils.DialogListener()
    {
      public void onDialogClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
        switch (which)
        {
        case -1:
          MineWeightSetActivity.this.finish();
          AnimationUtil.pageJumpAnim(MineWeightSetActivity.this, 1);
          return;
        default:
          return;
        }
      }
    }
    , this, "", getResources().getString(R.string.c_41_1), "放弃", "再想想", R.color.color_ffd208, R.color.color_313131, R.color.color_4d4d4d, R.color.color_ffd208);
  }

  private void init()
  {
    // Views are looked up just before the helper that uses them, so setSwitch finds
    // mWeight_show_txt and mWeight_data_switch already assigned.
    this.showTitle = ((RelativeLayout)findViewById(R.id.showTitle));
    this.toolbar = ((CustomToolBar)findViewById(R.id.toolbar));
    setToolbar();
    this.mRecyclerView = ((RecyclerView)findViewById(R.id.recycler_view));
    setRecyclerView();
    this.mWeight_show_txt = ((TextView)findViewById(R.id.weight_show_txt));
    this.mWeight_data_switch = ((Switch)findViewById(R.id.weight_data_switch));
    setSwitch();
  }

  private void setRecyclerView()
  {
    ArrayList dimensionList = this.dimensionPresenter.getDimensionList();
    // The snapshot comes from deepCopy rather than being the list handed to the adapter, so exit
    // compares against a separate object. Because ArrayList.equals compares elements in order, a
    // pure reorder counts as a change.
    this.sourceList = ((ArrayList)CompDeviceInfoUtils.deepCopy(dimensionList));
    this.mAdapter = new ChooseItemAdapter(this, dimensionList, R.layout.choose_item);
    this.mAdapter.setShowTitleListener(new ChooseItemAdapter.ShowTitleListener()
    {
      public void callback(boolean show)
      {
        if (show)
        {
          MineWeightSetActivity.this.showTitle.setVisibility(View.VISIBLE);
          return;
        }
        MineWeightSetActivity.this.showTitle.setVisibility(View.GONE);
      }
    });
    this.mAdapter.setDataChangeListener(new ChooseItemAdapter.DataChangeListener()
    {
      public void onDataChanged()
      {
        MineWeightSetActivity.this.setSaveEnable();
      }
    });
    // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the layout is not reversed.
    this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
    this.mRecyclerView.setAdapter(this.mAdapter);
    // Drag flags 3 are UP|DOWN (1|2) and swipe flag 1 is UP. onSwiped is empty, so a finished
    // swipe leaves the data untouched.
    new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(3, 1)
    {
      public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
      {
        MineWeightSetActivity.this.setSaveEnable();
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        ArrayList changeList = MineWeightSetActivity.this.mAdapter.getCanChangeLst();
        // shift the dragged item step by step to its new position
        if (fromPosition < toPosition)
        {
          // Example: moving from 1 to 4 swaps (1,2), (2,3) and (3,4). The item ends at index 4 and
          // the items that were at 2 to 4 each shift up one place; the loop below mirrors this for
          // upward moves.
          for (int i = fromPosition; i < toPosition; i++)
            Collections.swap(changeList, i, i + 1);
        }
        else
        {
          for (int i = fromPosition; i > toPosition; i--)
            Collections.swap(changeList, i, i - 1);
        }
        // After the move is animated, the swapped list is pushed to the adapter through both
        // setData and setList. The rows at toPosition and at getInvIndex() are then rebound.
        // Returning true tells ItemTouchHelper the move was applied.
        MineWeightSetActivity.this.mAdapter.notifyItemMoved(fromPosition, toPosition);
        MineWeightSetActivity.this.mAdapter.setData(changeList);
        MineWeightSetActivity.this.mAdapter.setList(changeList);
        MineWeightSetActivity.this.mAdapter.notifyItemChanged(toPosition);
        MineWeightSetActivity.this.mAdapter.notifyItemChanged(MineWeightSetActivity.this.mAdapter.getInvIndex());
        return true;
      }

      public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
      {
      }
    }).attachToRecyclerView(this.mRecyclerView);
  }

  private void setSaveEnable()
  {
    // Does nothing before onCreateOptionsMenu has set menuItem, or once the item is already
    // enabled, so the icon is swapped at most once.
    if ((this.menuItem != null) && (!this.menuItem.isEnabled()))
    {
      this.menuItem.setEnabled(true);
      this.menuItem.setIcon(R.mipmap.btn_save_black);
    }
  }

  private void setSwitch()
  {
    this.sourceShowFlg = this.dimensionPresenter.getCalendarShowFlg();
    // setChecked runs before the listener is attached, so loading the saved value neither enables
    // save nor marks the page as changed.
    this.mWeight_data_switch.setChecked(this.sourceShowFlg);
    this.wegiht_flg = this.sourceShowFlg;
    TextView showText = this.mWeight_show_txt;
    Resources resources = getResources();
    int colorId;
    // color_313131 is used when the switch is on and color_c8c8c8 when it is off; the listener
    // below repeats the same choice.
    if (this.wegiht_flg)
      colorId = R.color.color_313131;
    else
      colorId = R.color.color_c8c8c8;
    showText.setTextColor(resources.getColor(colorId));
    this.mWeight_data_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      @Instrumented
      public void onCheckedChanged(CompoundButton button, boolean checked)
      {
        VdsAgent.onCheckedChanged(this, button, checked);
        MineWeightSetActivity.this.setSaveEnable();
        // Only wegiht_flg changes here; sourceShowFlg stays at the loaded value, so exit can
        // compare the two.
        MineWeightSetActivity.this.wegiht_flg = checked;
        TextView showText = MineWeightSetActivity.this.mWeight_show_txt;
        Resources resources = MineWeightSetActivity.this.getResources();
        int colorId;
        if (checked)
          colorId = R.color.color_313131;
        else
          colorId = R.color.color_c8c8c8;
        showText.setTextColor(resources.getColor(colorId));
      }
    });
  }

  private void setToolbar()
  {
    this.toolbar.setTitle("围度编辑");
    this.toolbar.setNavIcon(R.mipmap.btn_back_black);
    this.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
    this.toolbar.setBackgroundResource(R.color.white);
    setSupportActionBar(this.toolbar);
    this.toolbar.setOnMenuItemClickListener(this.onMenuItemClick);
  }

  public void initLayout(Bundle bundle)
  {
    setContentView(R.layout.mine_weight_set_activity);
    // The presenter must exist before init, because setRecyclerView and setSwitch both read from
    // it.
    this.dimensionPresenter = new DimensionPresenter(this, this);
    init();
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.set_unit_menu, menu);
    // Kept so setSaveEnable can enable the save item after the first edit.
    this.menuItem = menu.findItem(R.id.save_menu);
    return true;
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // 4 is KeyEvent.KEYCODE_BACK, which runs the same unsaved-change check as the toolbar's home
    // button. Other keys are ignored, and false is returned for every key.
    if (keyCode == 4)
      exit();
    return false;
  }

  @Instrumented
  public boolean onOptionsItemSelected(MenuItem item)
  {
    VdsAgent.onOptionsItemSelected(this, item);
    switch (item.getItemId())
    {
    case android.R.id.home:
      exit();
      break;
    default:
      break;
    }
    // super still runs for every item, and its result is both reported to VdsAgent and returned.
    boolean handled = super.onOptionsItemSelected(item);
    VdsAgent.handleClickResult(Boolean.valueOf(handled));
    return handled;
  }
}
