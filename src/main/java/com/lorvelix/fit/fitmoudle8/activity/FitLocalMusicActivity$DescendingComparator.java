/*
 * Orders strings by their Double.valueOf value, so "10" comes before "2.5"; a string that cannot
 * be parsed throws NumberFormatException.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import java.util.Comparator;

class FitLocalMusicActivity$DescendingComparator
  implements Comparator<String>
{
  final FitLocalMusicActivity activity;

  FitLocalMusicActivity$DescendingComparator(FitLocalMusicActivity activity)
  {
    this.activity = activity;
  }

  // Sorts numeric strings in descending order
  public int compare(String first, String second)
  {
    return Double.valueOf(second).compareTo(Double.valueOf(first));
  }
}
