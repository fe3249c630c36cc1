/*
 * Callback interface with one method taking an int index.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.histogram;

public interface HistogramInterface {
    void clickDoing(int index);
}
