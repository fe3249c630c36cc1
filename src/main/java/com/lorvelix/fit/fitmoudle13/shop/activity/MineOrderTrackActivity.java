/*
 * Shows shipment tracking for one order as a ViewPager with one OrderTrackView page per package.
 * initLayout reads the order id, order time and optional package code from the Intent, sets up the
 * toolbar, and asks MyOrderPresenter to load tracking for that order id. getDataSuccess receives a
 * MineOrderTrackReformer, builds the pages and titles, and installs the pager adapter. It shows
 * the tab strip only when there is more than one package and selects the page whose packageCode
 * matches the requested code. The back key and the toolbar home item both finish the page with
 * animation 1.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntpackageData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderTrackReformer;
import com.lorvelix.fit.fitmoudle13.shop.widget.OrderTrackView;

import java.util.ArrayList;

public class MineOrderTrackActivity extends BaseActivity
{
  /**
   * These keys equal the literals read in initLayout.
   */
  public static final String KEY_ORDER_ID = "ORDER_ID";
  public static final String KEY_ORDER_TIME = "ORDER_TIME";
  public static final String KEY_PAGE_CODE = "PAGE_CODE";
  CustomTabLayout customTabLayout;
  String[] mTitles;
  MineOrderTrackReformer mineOrderTrackReformer;
  private String strPageCode;
  String strOrderId;
  String strOrderTime;
  CustomToolBar toolBar;
  ArrayList<View> viewList;
  ViewPager viewPager;

  /**
   * On failure no pages are built; handling is left entirely to BaseActivity.
   */
  public <T> void getDataFail(T data)
  {
    super.getDataFail(data);
  }

  /**
   * Expects a MineOrderTrackReformer with a non-null lstPackage. An empty list takes the
   * multi-package path and yields an empty adapter, zero titles and a visible tab strip.
   */
  public <T> void getDataSuccess(T data)
  {
    this.mineOrderTrackReformer = ((MineOrderTrackReformer)data);
    this.viewList = new ArrayList<>();
    if (this.mineOrderTrackReformer.lstPackage.size() == 1)
    {
      // A single package hides commodity info and always fills the tracking data, without checking
      // for a logistics number.
      OrderTrackView trackView = new OrderTrackView(this, this.mineOrderTrackReformer.lstPackage.get(0), this.strOrderTime);
      trackView.setCommodityInfoShow(false);
      trackView.setDataInfo();
      this.viewList.add(trackView);
      String[] titles = new String[1];
      titles[0] = this.mineOrderTrackReformer.lstPackage.get(0).packageName;
      this.mTitles = titles;
    }
    else
    {
      this.mTitles = new String[this.mineOrderTrackReformer.lstPackage.size()];
      for (int i = 0; i < this.mineOrderTrackReformer.lstPackage.size(); i++)
      {
        OrderTrackView packageTrackView = new OrderTrackView(this, this.mineOrderTrackReformer.lstPackage.get(i), this.strOrderTime);
        packageTrackView.setCommodityInfoShow(true);
        // With several packages each page shows commodity info. Tracking data is filled only when
        // the package has a logistics number, otherwise that view is hidden. entdeliveryInfo is
        // dereferenced without a null check.
        if (!StringUtils.isNull(this.mineOrderTrackReformer.lstPackage.get(i).entdeliveryInfo.logisticsNum))
          packageTrackView.setDataInfo();
        else
          packageTrackView.hideTrackInfoView();
        this.viewList.add(packageTrackView);
        // Titles use the same index as viewList, so tab i labels page i.
        this.mTitles[i] = this.mineOrderTrackReformer.lstPackage.get(i).packageName;
      }
    }
    // The adapter is installed before the tabs bind to the pager and before any page is selected.
    this.viewPager.setAdapter(new CustomViewPagerAdapter(this.viewList));
    if (this.mineOrderTrackReformer.lstPackage.size() == 1)
    {
      this.customTabLayout.setVisibility(View.GONE);
    }
    else
    {
      this.customTabLayout.setVisibility(View.VISIBLE);
      this.customTabLayout.setViewPager(this.viewPager, this.mTitles);
    }
    // A null or empty code (per StringUtils.isNull) opens the first page.
    if (StringUtils.isNull(this.strPageCode))
    {
      this.viewPager.setCurrentItem(0);
      return;
    }
    // Open the page of the requested package, or the first one if none matches
    int position = 0;
    // The first match wins because of the break. For example, codes [A, B, B] with PAGE_CODE "B"
    // give position 1; no match leaves position at 0.
    for (int j = 0; j < this.mineOrderTrackReformer.lstPackage.size(); j++)
    {
      EntpackageData packageData = this.mineOrderTrackReformer.lstPackage.get(j);
      if (this.strPageCode.equals(packageData.packageCode))
      {
        position = j;
        break;
      }
    }
    this.viewPager.setCurrentItem(position);
  }

  /**
   * The views and the order time used by getDataSuccess are all set before the tracking request,
   * which is made last.
   */
  public void initLayout(Bundle bundle)
  {
    setContentView(R.layout.order_track_layout);
    this.toolBar = ((CustomToolBar)findViewById(R.id.toolbar));
    this.customTabLayout = ((CustomTabLayout)findViewById(R.id.custom_tab_layout));
    this.viewPager = ((ViewPager)findViewById(R.id.view_pager));
    this.strOrderId = getIntent().getStringExtra("ORDER_ID");
    this.strOrderTime = getIntent().getStringExtra("ORDER_TIME");
    this.strPageCode = getIntent().getStringExtra("PAGE_CODE");
    this.toolBar.setTitle(getString(R.string.c_142_12));
    this.toolBar.setNavIcon(R.mipmap.btn_back_black);
    this.toolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_313131));
    this.toolBar.setBackgroundResource(R.color.white);
    // Registering the toolbar as the action bar makes its navigation icon arrive in
    // onOptionsItemSelected as the home item.
    setSupportActionBar(this.toolBar);
    new MyOrderPresenter(this).orderTracking(this, this.strOrderId);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // 4 = KeyEvent.KEYCODE_BACK
    if (keyCode == 4)
    {
      // The activity finishes and animates here, but the key is still passed to the base class,
      // whose result is returned.
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
    }
    return super.onKeyDown(keyCode, event);
  }

  @Instrumented
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Reports the selection to the GrowingIO agent first; its result is reported again after
    // handling.
    VdsAgent.onOptionsItemSelected(this, item);
    // 16908332 = android.R.id.home
    if (item.getItemId() == 16908332)
    {
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
    }
    // The base class runs even after a home press has finished the page.
    boolean handled = super.onOptionsItemSelected(item);
    VdsAgent.handleClickResult(new Boolean(handled));
    return handled;
  }
}
