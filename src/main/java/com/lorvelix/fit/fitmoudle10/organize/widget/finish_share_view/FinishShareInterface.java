/*
 * Callback receiving the channel name of a tapped share icon.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view;

public interface FinishShareInterface {
    void clickDoing(String str);
}
