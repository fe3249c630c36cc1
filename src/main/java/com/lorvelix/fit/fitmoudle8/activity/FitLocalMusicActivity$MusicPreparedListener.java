/*
 * Starts the activity's media player, set to loop, once it has prepared, and records the path it
 * was prepared for.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.media.MediaPlayer;

class FitLocalMusicActivity$MusicPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final FitLocalMusicActivity activity;
  final String strPath;

  FitLocalMusicActivity$MusicPreparedListener(FitLocalMusicActivity activity, String strPath)
  {
    this.activity = activity;
    this.strPath = strPath;
  }

  public void onPrepared(MediaPlayer mediaPlayer)
  {
    // This acts on the activity's own player rather than the callback argument; the playing path
    // is recorded only after start, so it names audio that has actually begun.
    FitLocalMusicActivity.mediaPlayer(this.activity).setLooping(true);
    FitLocalMusicActivity.mediaPlayer(this.activity).start();
    FitLocalMusicActivity.setPlayingPath(this.activity, strPath);
  }
}
