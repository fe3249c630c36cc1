/*
 * Shows the mall classification screen. initLayout inflates the layout, wires up the views, opens
 * a progress dialog and asks the presenter for classification data, passing itself as the
 * receiver. When a GetMallClassifyReformer arrives in getDataSuccess, setInfo builds a tabbed
 * pager from it and the progress dialog is closed. Back navigation, from either the back_rl view
 * or the back key, finishes the activity with page-jump animation 1.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopClassifyVPAdapter;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopClassifyPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetMallClassifyReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class ShopClassifyActivity extends BaseActivity
{
  RelativeLayout back_rl;
  ViewPager mContentViewPager;
  CustomTabLayout mTabLayout;
  ShopClassifyPresenter shopClassifyPresenter;
  ShopClassifyVPAdapter viewPagerAdapter;

  private void init()
  {
    this.mContentViewPager = ((ViewPager)findViewById(R.id.contentViewPager));
    this.mTabLayout = ((CustomTabLayout)findViewById(R.id.tabLayout));
    this.back_rl = ((RelativeLayout)findViewById(R.id.back_rl));
    this.back_rl.setOnClickListener(new FitAction(this));
  }

  private void setInfo(GetMallClassifyReformer reformer)
  {
    // Two tab titles come from string resources, and the adapter receives them together with the
    // reformer data.
    ArrayList list = new ArrayList();
    list.add(getResources().getString(R.string.i_3_1_1));
    list.add(getResources().getString(R.string.i_3_1_2));
    this.viewPagerAdapter = new ShopClassifyVPAdapter(getSupportFragmentManager(), list, reformer);
    this.mContentViewPager.setAdapter(this.viewPagerAdapter);
    // Tabs share the width equally only when the adapter has at most two pages: 2 pages gives
    // equal spacing, 3 does not.
    if (this.viewPagerAdapter.getCount() > 2)
      this.mTabLayout.setTabSpaceEqual(false);
    else
      this.mTabLayout.setTabSpaceEqual(true);
    // Binds the tab strip to the pager only after the pager's adapter is set.
    this.mTabLayout.setViewPager(this.mContentViewPager);
  }

  public void fitOnClick(View view)
  {
    if (view.getId() == R.id.back_rl)
    {
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
    }
  }

  public <T> void getDataSuccess(T data)
  {
    // Any other result type is ignored and leaves the progress dialog open.
    if ((data instanceof GetMallClassifyReformer))
    {
      setInfo((GetMallClassifyReformer)data);
      // The dialog closed here is the one created in initLayout before the request was sent.
      this.dialog.closeDialog();
    }
  }

  public void initLayout(Bundle bundle)
  {
    setContentView(R.layout.shop_classify_activity);
    init();
    // The dialog must exist before getMallClassify is called, because getDataSuccess closes it.
    this.dialog = new DialogManager();
    this.dialog.createProgressDialog(this, "请稍后");
    this.shopClassifyPresenter = new ShopClassifyPresenter(this);
    this.shopClassifyPresenter.getMallClassify(this);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // 4 is the back key
    if (keyCode == 4)
    {
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
    }
    // The event still goes to the superclass after finish, so the default key handling also runs.
    return super.onKeyDown(keyCode, event);
  }
}
