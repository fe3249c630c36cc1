/*
 * Decides what a play tap on a music item does: it may stop with a network toast, play at once, or
 * first show a size confirmation whose positive answer plays the item.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.reformer.model.MusicModel;

class FitMusicClassifyDetailsActivity$PlayClickListener
  implements View.OnClickListener
{
  final FitMusicClassifyDetailsActivity activity;
  final int index;
  final ImageView mImg01;

  FitMusicClassifyDetailsActivity$PlayClickListener(FitMusicClassifyDetailsActivity activity, int index, ImageView mImg01)
  {
    this.activity = activity;
    this.index = index;
    this.mImg01 = mImg01;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    String apnType = CompDeviceInfoUtils.getAPNType(this.activity);
    // A musicType of "2" lets the tap go on even when the network type is "-1"; every other type
    // stops here with a toast.
    if (("-1".equals(apnType)) && (!"2".equals(FitMusicClassifyDetailsActivity.musicList(this.activity).get(this.index).musicType)))
    {
      ToastUtils.makeToast(this.activity, StringUtils.getStringResources(R.string.network_useless_check_settings));
      return;
    }
    // With askBeforePlay false, playback starts without any size prompt.
    if (!FitMusicClassifyDetailsActivity.askBeforePlay(this.activity))
    {
      FitMusicClassifyDetailsActivity.playMusicAt(this.activity, this.mImg01, this.index);
      return;
    }
    // The size prompt appears only when apnType is not "1" and the item is not type "2";
    // confirming it clears askBeforePlay.
    if ((!"1".equals(apnType)) && (!"2".equals(FitMusicClassifyDetailsActivity.musicList(this.activity).get(this.index).musicType)))
    {
      // This builds the same size text as the download hint. For example, 512 gives "512KB", while
      // 2048 goes through getM with an MB suffix.
      int musicSize = StringUtils.string2Int(FitMusicClassifyDetailsActivity.musicList(this.activity).get(this.index).musicSize);
      String sizeText;
      if (musicSize > 1024)
        sizeText = com.lorvelix.fit.common.utils.StringUtils.getM(musicSize) + "MB";
      else
        sizeText = musicSize + "KB";
      String hint = String.format(StringUtils.getStringResources(R.string.play_music_hint), new Object[] { sizeText });
      this.activity.dialog.createChoiceDialog(new FitMusicClassifyDetailsActivity$PlayClickListener$ConfirmListener(this), this.activity, "", hint, StringUtils.getStringResources(R.string.make_sure), StringUtils.getStringResources(R.string.cancel_hint));
      return;
    }
    // This is reached when askBeforePlay is still true but the network type is "1" or the item is
    // type "2". The flag stays true, so the next tap is checked again.
    FitMusicClassifyDetailsActivity.playMusicAt(this.activity, this.mImg01, this.index);
  }
}
