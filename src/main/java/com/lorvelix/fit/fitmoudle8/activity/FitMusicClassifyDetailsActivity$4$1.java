package com.lorvelix.fit.fitmoudle8.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

class FitMusicClassifyDetailsActivity$4$1
  implements FitInterfaceUtils.DialogListener
{
  final FitMusicClassifyDetailsActivity$4 clickListener;

  FitMusicClassifyDetailsActivity$4$1(FitMusicClassifyDetailsActivity$4 clickListener)
  {
    this.clickListener = clickListener;
  }

  public void onDialogClick(DialogInterface dialog, int which)
  {
    if (which == -1)
    {
      // The flag is cleared before playing, so later taps on this screen take the direct path in
      // the click handler without asking again.
      FitMusicClassifyDetailsActivity.setAskBeforePlay(this.clickListener.activity, false);
      FitMusicClassifyDetailsActivity.playMusicAt(this.clickListener.activity, this.clickListener.mImg01, this.clickListener.index);
    }
  }
}
