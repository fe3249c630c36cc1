/*
 * Callbacks that ProgressRunnable calls on each in-range progress step and once when the progress
 * ends.
 */
package com.lorvelix.fit.fitmoudle11.video.widget.squareprogressbar;

abstract interface OnProgressChangeListener
{
    public abstract void onProgressChange(SquareProgressView view, double progress);

    public abstract void onFinished(SquareProgressView view);
}
