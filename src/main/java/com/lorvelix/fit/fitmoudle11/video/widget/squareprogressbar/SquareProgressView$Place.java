/*
 * The four sides of a square, listed clockwise from the top.
 */
package com.lorvelix.fit.fitmoudle11.video.widget.squareprogressbar;

enum Place
{
    TOP,
    RIGHT,
    BOTTOM,
    LEFT;
}
