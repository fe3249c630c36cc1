/*
 * Restyles the toolbar on each scroll. At any scroll past the top it gets a dark icon and title, a
 * white background with an alpha that fades in, and a shadow. At the top it returns to light,
 * transparent styling.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle.widget.CustomScrollView;

import android.view.View;
class FitMusicClassifyDetailsActivity$ToolbarScrollListener
  implements CustomScrollView.ScrollViewListener
{
  final FitMusicClassifyDetailsActivity activity;

  FitMusicClassifyDetailsActivity$ToolbarScrollListener(FitMusicClassifyDetailsActivity activity)
  {
    this.activity = activity;
  }

  // Fades the toolbar in while the header scrolls away, resets it at the top
  public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY)
  {
    int[] headerLocation = new int[2];
    FitMusicClassifyDetailsActivity.headerView(this.activity).getLocationInWindow(headerLocation);
    // This is the window y at which the header counts as being under the toolbar: the toolbar
    // height plus the status bar height.
    int toolbarBottom = this.activity.toolbar_layout.getHeight() + CompDeviceInfoUtils.getStatusBarHeight(this.activity);
    // For example, with a screen width of 1080 and a toolbar height of 150, this gives 604 − 150 =
    // 454, and a scroll y of 227 gives alpha 0.5.
    int fadeDistance = (int)(0.5597D * BaseApplication.screenWidth) - this.activity.toolbar_layout.getHeight();
    if (y > 0)
    {
      float f;
      // Once the header reaches the toolbar bottom, alpha is fixed at 1 no matter how y compares
      // with fadeDistance.
      if (headerLocation[1] <= toolbarBottom)
        f = 1.0F;
      else
        f = (float)y / fadeDistance;
      FitMusicClassifyDetailsActivity.toolbar(this.activity).setNavIcon(R.mipmap.btn_back_black);
      FitMusicClassifyDetailsActivity.toolbar(this.activity).setTitleTextColor(ContextCompat.getColor(this.activity, R.color.color_313131));
      this.activity.toolbar_layout.setBackgroundResource(R.color.white);
      this.activity.toolbar_layout.setAlpha(f);
      if (Build.VERSION.SDK_INT >= 21)
        this.activity.toolbar_layout.setElevation(CompDeviceInfoUtils.convertOfDip(this.activity, 3.0F));
      // This relies on toolbar_layout having a child at index 1, which is shown only while
      // scrolled and hidden again at the top.
      this.activity.toolbar_layout.getChildAt(1).setVisibility(View.VISIBLE);
      return;
    }
    // A y of zero or less restores full alpha with a transparent background, so the toolbar is
    // clear while the header is fully in view.
    FitMusicClassifyDetailsActivity.toolbar(this.activity).setNavIcon(R.mipmap.btn_back_white);
    FitMusicClassifyDetailsActivity.toolbar(this.activity).setTitleTextColor(ContextCompat.getColor(this.activity, R.color.white));
    FitMusicClassifyDetailsActivity.toolbar(this.activity).setBackgroundResource(R.color.transparent);
    if (Build.VERSION.SDK_INT >= 21)
      this.activity.toolbar_layout.setElevation(0.0F);
    this.activity.toolbar_layout.setBackgroundResource(R.color.transparent);
    this.activity.toolbar_layout.setAlpha(1.0F);
    this.activity.toolbar_layout.getChildAt(1).setVisibility(View.GONE);
  }
}
