/*
 * Event posted with a tapped row position to play that video.
 */
package com.lorvelix.fit.fitmoudle11.video.event;

public class PlayVideoOLEvent
{
  public int position;

  public PlayVideoOLEvent(int position)
  {
    this.position = position;
  }
}
