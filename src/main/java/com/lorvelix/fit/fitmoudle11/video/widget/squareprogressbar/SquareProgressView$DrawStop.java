/*
 * Pairs a float location with a Place side, and both fields start unset.
 */
package com.lorvelix.fit.fitmoudle11.video.widget.squareprogressbar;

class DrawStop
{
    private float location;
    private Place place;

    public DrawStop()
    {
    }
}
