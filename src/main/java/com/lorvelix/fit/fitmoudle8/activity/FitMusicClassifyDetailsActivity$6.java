package com.lorvelix.fit.fitmoudle8.activity;

import android.media.MediaPlayer;

class FitMusicClassifyDetailsActivity$6
  implements MediaPlayer.OnErrorListener
{
  final FitMusicClassifyDetailsActivity activity;

  FitMusicClassifyDetailsActivity$6(FitMusicClassifyDetailsActivity activity)
  {
    this.activity = activity;
  }

  public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
  {
    // The null check tolerates repeated errors. Returning false makes MediaPlayer also invoke its
    // OnCompletionListener.
    if (FitMusicClassifyDetailsActivity._access$600(this.activity) != null)
    {
      FitMusicClassifyDetailsActivity._access$600(this.activity).stop();
      FitMusicClassifyDetailsActivity._access$600(this.activity).release();
      FitMusicClassifyDetailsActivity._access$602(this.activity, null);
    }
    return false;
  }
}
