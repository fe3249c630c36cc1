/*
 * Plain pair of an icon resource id and the channel name reported on tap.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view;

public class ShareViewModel {
    public int channelIcon;
    public String channelName;
}
