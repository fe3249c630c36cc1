/*
 * Called by HistogramAdapter with the selected bar position and the earlier selection.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.histogram;

public interface HistogramInInterface {
    void clickDoingSth(int position , int pre_position);
}
