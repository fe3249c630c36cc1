/*
 * Reacts to the play confirmation dialog: on confirm it switches off further prompts and plays the
 * chosen item.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

class FitMusicClassifyDetailsActivity$PlayClickListener$ConfirmListener
  implements FitInterfaceUtils.DialogListener
{
  final FitMusicClassifyDetailsActivity$PlayClickListener clickListener;

  FitMusicClassifyDetailsActivity$PlayClickListener$ConfirmListener(FitMusicClassifyDetailsActivity$PlayClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  public void onDialogClick(DialogInterface dialog, int which)
  {
    // -1 is DialogInterface.BUTTON_POSITIVE, so cancel or dismiss does nothing. askBeforePlay is
    // cleared before playing, so later taps skip the prompt.
    if (which == -1)
    {
      FitMusicClassifyDetailsActivity.setAskBeforePlay(this.clickListener.activity, false);
      FitMusicClassifyDetailsActivity.playMusicAt(this.clickListener.activity, this.clickListener.mImg01, this.clickListener.index);
    }
  }
}
