/*
 * Shows the winners of one challenge in a vertical list. initLayout builds the toolbar and
 * RecyclerView and then calls init. init clears the cache for GetWinners and asks PresenterImpl
 * for winners by the "missionId" intent extra. The presenter's result arrives through
 * getDataSuccess, which moves the current user's entry to the top before binding the adapter. Both
 * back routes, the back press and the toolbar item, end with the same exit animation.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lorvelix.fit.fitmoudle.task.adapter.TaskWinnerListAdapter;
import com.lorvelix.fit.fitmoudle.task.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.model.UserInfoModel;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.supportlib.CommonUtils;

public class Task03ChallengeWinnerListActivity extends BaseActivity
{
  RecyclerView taskWinnerListRecyclerView;
  CustomToolBar toolbar;

  private void init()
  {
    RequestModel requestModel = new RequestModel();
    // A missing "missionId" extra leaves missionId null, and it is passed on unchecked.
    requestModel.missionId = getIntent().getStringExtra("missionId");
    CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetWinners);
    new PresenterImpl(this).getChallengesWinners(this, requestModel);
  }

  public <T> void getDataSuccess(T data)
  {
    // Any other result type is ignored, so no adapter is set and the list stays empty.
    if (!(data instanceof ChallengesReformer))
      return;
    ChallengesReformer reformer = (ChallengesReformer)data;
    // Move the current user's entry to the top of the list
    for (UserInfoModel userInfoModel : reformer.lstReward)
    {
      if ("1".equals(userInfoModel.isUserTag))
      {
        reformer.lstReward.remove(userInfoModel);
        reformer.lstReward.add(0, userInfoModel);
        // The loop stops right after changing the list, so the iterator never advances over the
        // list it has just modified.
        break;
      }
    }
    // Each successful response builds a new adapter, which replaces any earlier one.
    this.taskWinnerListRecyclerView.setAdapter(new TaskWinnerListAdapter(this, reformer.lstReward, R.layout.task_winnerlist_item));
  }

  public void initLayout(Bundle bundle)
  {
    setContentView(R.layout.task_challengeswinnerlist);
    this.toolbar = ((CustomToolBar)findViewById(R.id.toolbar));
    this.taskWinnerListRecyclerView = ((RecyclerView)findViewById(R.id.task_winnerList_recyclerView));
    this.toolbar.setNavIcon(R.mipmap.btn_back_black);
    this.toolbar.setTitle(getString(R.string.winners));
    this.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
    this.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    setSupportActionBar(this.toolbar);
    this.taskWinnerListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    init();
  }

  public void onBackPressed()
  {
    super.onBackPressed();
    // Argument 1 matches the animation used when the toolbar item finishes the screen.
    AnimationUtil.pageJumpAnim(this, 1);
  }

  @Instrumented
  public boolean onOptionsItemSelected(MenuItem menuItem)
  {
    VdsAgent.onOptionsItemSelected(this, menuItem);
    switch (menuItem.getItemId())
    {
    // Item id 16908332 finishes with the exit animation. super.onOptionsItemSelected still runs
    // afterwards for every item.
    case 16908332:
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
      break;
    default:
      break;
    }
    boolean result = super.onOptionsItemSelected(menuItem);
    // The result is reported to VdsAgent and then returned unchanged.
    VdsAgent.handleClickResult(new Boolean(result));
    return result;
  }
}
