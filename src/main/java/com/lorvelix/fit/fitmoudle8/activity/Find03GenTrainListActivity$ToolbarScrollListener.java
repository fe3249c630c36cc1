/*
 * Restyles the plan list toolbar on every scroll, based on where headerView's top sits in the
 * window relative to the status bar. Once the header passes above the status bar, the toolbar
 * becomes white with a dark title, back icon and share icon, and fades in with scroll distance.
 * Otherwise it returns to a transparent bar with white icons, no title and full alpha. The share
 * icon changes only when both menu and shareImg are set.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle8.R;

import android.view.View;
class Find03GenTrainListActivity$ToolbarScrollListener extends RecyclerView.OnScrollListener
{
  final Find03GenTrainListActivity activity;

  Find03GenTrainListActivity$ToolbarScrollListener(Find03GenTrainListActivity paramFind03GenTrainListActivity)
  {
    this.activity = paramFind03GenTrainListActivity;
  }

  public void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2)
  {
    int[] arrayOfInt = new int[2];
    Find03GenTrainListActivity.headerView(this.activity).getLocationInWindow(arrayOfInt);
    // Header top measured from the bottom of the status bar; e.g. window y 40 with a 60 px status
    // bar gives -20, which selects the light, faded state.
    int i = arrayOfInt[1] - CompDeviceInfoUtils.getStatusBarHeight(this.activity);
    // A window y of exactly 0 leaves the toolbar unchanged.
    if (arrayOfInt[1] != 0)
    {
      // header scrolled under the status bar: fade in the light toolbar
      if (i < 0)
      {
        // Alpha grows with the distance scrolled past the status bar and reaches full opacity at
        // 100 dp; e.g. i = -150 with 100 dp = 300 px gives 0.5.
        float f = Math.abs((float)i / CompDeviceInfoUtils.convertOfDip(this.activity, 100.0F));
        Find03GenTrainListActivity.toolbar(this.activity).setTitle("多节课程");
        Find03GenTrainListActivity.toolbar(this.activity).setNavIcon(R.mipmap.btn_back_black);
        Find03GenTrainListActivity.toolbar(this.activity).setTitleTextColor(ContextCompat.getColor(this.activity, R.color.color_313131));
        this.activity.toolbar_layout.setBackgroundResource(R.color.white);
        this.activity.toolbar_layout.setAlpha(f);
        // setElevation exists only from API 21, hence the version check. The shadow is used only
        // in the light state.
        if (Build.VERSION.SDK_INT >= 21)
          this.activity.toolbar_layout.setElevation(CompDeviceInfoUtils.convertOfDip(this.activity, 3.0F));
        // The toolbar layout's second child is visible in the light state and GONE in the
        // transparent one.
        this.activity.toolbar_layout.getChildAt(1).setVisibility(View.VISIBLE);
        if ((Find03GenTrainListActivity.menu(this.activity) != null) && (Find03GenTrainListActivity.shareImg(this.activity) != null))
        {
          MenuItem localMenuItem = Find03GenTrainListActivity.menu(this.activity).getItem(0);
          // shareImg is read again from the first menu item's action view before its drawable is
          // replaced.
          Find03GenTrainListActivity.setShareImg(this.activity, (ImageView)localMenuItem.getActionView());
          Find03GenTrainListActivity.shareImg(this.activity).setImageDrawable(ContextCompat.getDrawable(this.activity, R.mipmap.btn_share_black));
          return;
        }
      }
      else
      {
        Find03GenTrainListActivity.toolbar(this.activity).setTitle("");
        Find03GenTrainListActivity.toolbar(this.activity).setNavIcon(R.mipmap.btn_back_white);
        Find03GenTrainListActivity.toolbar(this.activity).setTitleTextColor(ContextCompat.getColor(this.activity, R.color.white));
        Find03GenTrainListActivity.toolbar(this.activity).setBackgroundResource(R.color.transparent);
        if (Build.VERSION.SDK_INT >= 21)
          this.activity.toolbar_layout.setElevation(0.0F);
        this.activity.toolbar_layout.setBackgroundResource(R.color.transparent);
        // Alpha is reset to 1 so the transparent state is not left partly faded from an earlier
        // light pass.
        this.activity.toolbar_layout.setAlpha(1.0F);
        this.activity.toolbar_layout.getChildAt(1).setVisibility(View.GONE);
        if ((Find03GenTrainListActivity.menu(this.activity) != null) && (Find03GenTrainListActivity.shareImg(this.activity) != null))
        {
          MenuItem localMenuItem = Find03GenTrainListActivity.menu(this.activity).getItem(0);
          Find03GenTrainListActivity.setShareImg(this.activity, (ImageView)localMenuItem.getActionView());
          Find03GenTrainListActivity.shareImg(this.activity).setImageDrawable(ContextCompat.getDrawable(this.activity, R.mipmap.btn_share_white));
          return;
        }
      }
    }
  }
}
