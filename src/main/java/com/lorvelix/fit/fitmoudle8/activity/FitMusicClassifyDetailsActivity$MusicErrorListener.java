/*
 * Handles a preview error in FitMusicClassifyDetailsActivity by stopping and releasing its current
 * player and clearing the field.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.media.MediaPlayer;

class FitMusicClassifyDetailsActivity$MusicErrorListener
  implements MediaPlayer.OnErrorListener
{
  final FitMusicClassifyDetailsActivity activity;

  FitMusicClassifyDetailsActivity$MusicErrorListener(FitMusicClassifyDetailsActivity activity)
  {
    this.activity = activity;
  }

  public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
  {
    // The null check tolerates repeated errors. Returning false makes MediaPlayer also invoke its
    // OnCompletionListener.
    if (FitMusicClassifyDetailsActivity.mediaPlayer(this.activity) != null)
    {
      FitMusicClassifyDetailsActivity.mediaPlayer(this.activity).stop();
      FitMusicClassifyDetailsActivity.mediaPlayer(this.activity).release();
      // With the field cleared, playMusic and onDestroy find no player left to release.
      FitMusicClassifyDetailsActivity.setMediaPlayer(this.activity, null);
    }
    return false;
  }
}
