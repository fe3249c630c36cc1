package com.lorvelix.fit.fitmoudle8.activity;

import java.util.Comparator;

class FitLocalMusicActivity$4
  implements Comparator<String>
{
  final FitLocalMusicActivity activity;

  FitLocalMusicActivity$4(FitLocalMusicActivity activity)
  {
    this.activity = activity;
  }

  // Sorts numeric strings in descending order
  public int compare(String first, String second)
  {
    return Double.valueOf(second).compareTo(Double.valueOf(first));
  }
}
