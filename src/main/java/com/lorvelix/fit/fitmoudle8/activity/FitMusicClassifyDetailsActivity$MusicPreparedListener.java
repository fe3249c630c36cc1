/*
 * Starts the activity's media player, set to loop, once preparation finishes, and records the
 * prepared path as the playing one.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.media.MediaPlayer;

class FitMusicClassifyDetailsActivity$MusicPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final FitMusicClassifyDetailsActivity activity;
  final String strPath;

  FitMusicClassifyDetailsActivity$MusicPreparedListener(FitMusicClassifyDetailsActivity activity, String strPath)
  {
    this.activity = activity;
    this.strPath = strPath;
  }

  public void onPrepared(MediaPlayer mediaPlayer)
  {
    // This uses the activity's player field rather than the callback parameter; the path is stored
    // only after start, so it matches the audio that began.
    FitMusicClassifyDetailsActivity.mediaPlayer(this.activity).setLooping(true);
    FitMusicClassifyDetailsActivity.mediaPlayer(this.activity).start();
    FitMusicClassifyDetailsActivity.setPlayingPath(this.activity, strPath);
  }
}
