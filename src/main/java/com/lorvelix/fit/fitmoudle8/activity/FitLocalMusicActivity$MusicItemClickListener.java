/*
 * Handles a tap on one local music row by moving the animated playing indicator to that row and
 * then starting playback of the row's file. Across clicks the activity's img01 holds the indicator
 * image of the last tapped row, and its animationDrawable holds the drawable that gets started or
 * stopped.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.middlelib.statistics.FitAction;

class FitLocalMusicActivity$MusicItemClickListener extends FitAction
{
  final FitLocalMusicActivity activity;
  final ImageView mImg1;
  final int position;

  FitLocalMusicActivity$MusicItemClickListener(FitLocalMusicActivity activity, FitInterfaceUtils.UIInitListener listener, ImageView mImg1, int position)
  {
    super(listener);
    this.activity = activity;
    this.mImg1 = mImg1;
    this.position = position;
  }

  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // This must run before the start and stop calls below, because they read the drawable back
    // through the activity. The image's drawable has to be an AnimationDrawable, or the cast
    // fails.
    FitLocalMusicActivity.setAnimationDrawable(this.activity, (AnimationDrawable)mImg1.getDrawable());
    if (this.activity.img01 == mImg1)
    {
      if (mImg1.getVisibility() == View.VISIBLE)
      {
        mImg1.setVisibility(View.GONE);
        FitLocalMusicActivity.animationDrawable(this.activity).stop();
      }
      else
      {
        mImg1.setVisibility(View.VISIBLE);
        FitLocalMusicActivity.animationDrawable(this.activity).start();
      }
    }
    else
    {
      if (this.activity.img01 != null)
      {
        ((AnimationDrawable)this.activity.img01.getDrawable()).stop();
        this.activity.img01.setVisibility(View.GONE);
      }
      mImg1.setVisibility(View.VISIBLE);
      FitLocalMusicActivity.animationDrawable(this.activity).start();
    }
    // This is assigned after the branch because the branch compares against the previous row;
    // playMusic then runs on every tap, including a tap that hides the indicator.
    this.activity.img01 = mImg1;
    String musicPath = VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + FitLocalMusicActivity.musicNames(this.activity).get(position);
    FitLocalMusicActivity.playMusic(this.activity, musicPath);
  }
}
