/*
 * Lists the users who have joined one challenge. initLayout sets up the toolbar and RecyclerView,
 * opens a progress dialog and clears the cache for getJoinChallengeUser. It then asks
 * PresenterImpl for the joined users by the "mission.id" extra. The presenter answers through
 * getDataSuccess or getDataFail. Each closes the dialog first and does nothing once the activity
 * is finishing. The back key and the toolbar item both finish with the same exit animation.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.EnumConstant.FitUrl;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.R.color;
import com.lorvelix.fit.fitmoudle.R.id;
import com.lorvelix.fit.fitmoudle.R.layout;
import com.lorvelix.fit.fitmoudle.R.mipmap;
import com.lorvelix.fit.fitmoudle.R.string;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.task.adapter.TaskJoinAdapter;
import com.lorvelix.fit.fitmoudle.task.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.supportlib.CommonUtils;

public class TaskJoinActivity extends BaseActivity
{
  /**
   * initLayout reads the extra with the same literal rather than this constant, so the two strings
   * must stay equal.
   */
  public static final String MISSION_ID = "mission.id";
  private RecyclerView recyclerView;
  CustomToolBar toolbar;

  public <T> void getDataFail(T data)
  {
    // A screen that is closing skips both closing the dialog and the base failure handling.
    if (isFinishing())
      return;
    // dialog comes from a superclass and is only assigned in initLayout. The null check covers a
    // callback that arrives before that.
    if (this.dialog != null)
      this.dialog.closeDialog();
    super.getDataFail(data);
  }

  public <T> void getDataSuccess(T data)
  {
    if (isFinishing())
      return;
    if (this.dialog != null)
      this.dialog.closeDialog();
    if (!(data instanceof ChallengesReformer))
      return;
    ChallengesReformer reformer = (ChallengesReformer)data;
    // lstJoinUser is handed straight to TaskJoinAdapter. Each success replaces any earlier
    // adapter.
    this.recyclerView.setAdapter(new TaskJoinAdapter(this, reformer.lstJoinUser, R.layout.task_join_item_layout));
  }

  public void initLayout(Bundle bundle)
  {
    setContentView(R.layout.task_join_layout);
    // The manager must exist before createProgressDialog below and before any presenter callback
    // tries to close it.
    this.dialog = new DialogManager();
    this.toolbar = ((CustomToolBar)findViewById(R.id.toolbar));
    this.toolbar.setNavIcon(R.mipmap.btn_back_black);
    this.toolbar.setTitle("已报名");
    this.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
    this.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    setSupportActionBar(this.toolbar);
    this.recyclerView = ((RecyclerView)findViewById(R.id.recycler_View));
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The dialog opens before the request is sent and stays up until getDataSuccess or getDataFail
    // closes it.
    this.dialog.createProgressDialog(this, getString(R.string.wait_hint));
    CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.getJoinChallengeUser);
    RequestModel requestModel = new RequestModel();
    requestModel.missionId = getIntent().getStringExtra("mission.id");
    new PresenterImpl(this).getJoinChallengeUser(this, requestModel);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only key code 4 finishes with the exit animation. Every key returns false and super is never
    // called, so no other key handling runs here.
    if (keyCode == 4)
    {
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
    }
    return false;
  }

  @Instrumented
  public boolean onOptionsItemSelected(MenuItem menuItem)
  {
    VdsAgent.onOptionsItemSelected(this, menuItem);
    // Item id 16908332 finishes with the exit animation. Super still handles every item, and its
    // result is reported to VdsAgent before being returned.
    if (menuItem.getItemId() == 16908332)
    {
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
    }
    boolean result = super.onOptionsItemSelected(menuItem);
    VdsAgent.handleClickResult(new Boolean(result));
    return result;
  }
}
